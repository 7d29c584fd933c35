/*
 * Subclasses Glide's AppGlideModule with no overrides, keeping Glide's default behaviour.
 */
package id.co.alrozo.utils.svgglide;

import com.bumptech.glide.module.AppGlideModule;

public class SvgModule extends AppGlideModule {

}
