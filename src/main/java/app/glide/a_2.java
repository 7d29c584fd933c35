package app.glide;

import com.bumptech.glide.module.AppGlideModule;

/** The app's Glide module base under its short name: Glide's {@link AppGlideModule}. */
public abstract class a_2 extends AppGlideModule {
}
