package id.co.alrozo.utils.svgglide;

import app.glide.a_2;

/**
 * Adds nothing to its base class; all behaviour is inherited.
 */
public class SvgModule extends a_2 {

}
