package id.co.alrozo.ui.shared.twoFactor.gauth;

/**
 * Click listener that calls onLostYourGAuthClick(). It holds the activity for as long as the view
 * keeps it.
 */
final class LostGAuthClickListener extends g4.a_2 {
     private final GAuthActivity activity;

     public LostGAuthClickListener(GAuthActivity activity) {
          super();
          this.activity = activity;
     }

     @Override
     public void a() {
          activity.onLostYourGAuthClick();
     }
}
