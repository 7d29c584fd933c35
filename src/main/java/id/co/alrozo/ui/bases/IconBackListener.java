package id.co.alrozo.ui.bases;

import g4.a_2;

public final class IconBackListener extends a_2 {
    
    public final BaseActivity activity;

    public IconBackListener(BaseActivity baseActivity) {
        
        this.activity = baseActivity;
    }

    @Override
    public final void a() {
        this.activity.onIconBackClick();
    }
}
