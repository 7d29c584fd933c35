package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.List;

import jc.b_2;

/**
 * Serializing an instance succeeds only if the list and every T element are serializable.
 */
public class ListModel<T> implements Serializable {
    @b_2("list")
    public List<T> list;
}
