package inject;

/** Makes the instance it stands for on request. */
public interface InstanceFactory {
    Object get();
}
