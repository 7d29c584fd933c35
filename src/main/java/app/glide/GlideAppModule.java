package app.glide;

import id.co.alrozo.core.core_common.helpers.svgglide.SvgModule;

public abstract class GlideAppModule extends GlideModuleBase implements GlideInitializer {

    @Override
    public void initialize() {
    }

    /**
     * instanceof also matches subclasses of SvgModule, which return false too.
     */
    public boolean isNotSvg() {
        // return false if and only if subClass is SvgModule otherwise true
        return !(this instanceof SvgModule);
    }
}
