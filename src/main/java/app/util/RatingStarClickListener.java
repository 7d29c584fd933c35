/*
 * Handles a tap on one star of a rating dialog, where each star has its own listener holding its
 * zero-based position. The tap repaints the row and stores the one-based rating in the shared
 * array that DialogActionClickListener reads on submit. It then shows the matching detail text and
 * decides whether the comment box is shown and whether submit is enabled.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.alrozo.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class RatingStarClickListener implements View.OnClickListener {
  public final List listStar;
  public final int rating;
  public final int[] ratingValues;
  public final TextView detailText;
  public final String[] rateDetails;
  public final EditText comment;
  public final Button btnSubmit;
  public final DialogController dialogHolder;

  public RatingStarClickListener(
    ArrayList arr,
    int k,
    int[] nums,
    TextView tvText,
    String[] strlist,
    EditText txtComment,
    Button btnSubmit,
    DialogController controller
  ) {
        this.listStar = arr;
        this.rating = k;
        this.ratingValues = nums;
        this.detailText = tvText;
        this.rateDetails = strlist;
        this.comment = txtComment;
        this.btnSubmit = btnSubmit;
        this.dialogHolder = controller;
    }


  @Override
  public final void onClick(android.view.View view) {
    int size = this.listStar.size();
    int colorRes = 0;
    for (int i = 0; i < size; i++) {
      // Stars up to and including the tapped position turn active: with rating 2 in a row of five,
      // stars 0 to 2 become active and stars 3 and 4 inactive.
      if (i > this.rating) {
        ((ImageView) this.listStar.get(i)).setImageResource(R.drawable.ic_rating_inactive);
      } else {
        ((ImageView) this.listStar.get(i)).setImageResource(R.drawable.ic_rating_active);
      }
    }
    this.ratingValues[0] = this.rating + 1;
    // The detail text is indexed by zero-based position, so rateDetails needs an entry for every
    // star.
    this.detailText.setText(this.rateDetails[this.rating]);
    int selected = this.ratingValues[0];
    if (selected > 0) {
      // Ratings below five ask for a comment.
      if (selected < 5) {
        this.comment.setVisibility(View.VISIBLE);
      } else {
        this.comment.setVisibility(View.GONE);
      }
      int current = this.ratingValues[0];
      // Submit is enabled for exactly five stars, or for fewer stars once the comment is
      // non-empty. For example, three stars with an empty comment leave it disabled.
      if (current != 5 && (current >= 5 || TextUtils.isEmpty(this.comment.getText()))) {
        this.btnSubmit.setEnabled(false);
        Context context = this.dialogHolder.context;
        if (context != null) {
          // The disabled tint comes from a theme attribute; with a null context, colorRes stays 0.
          TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.appThemeButtonDisabled});
          colorRes = array.getResourceId(0, -1);
          array.recycle();
        }
        this.btnSubmit.setBackgroundTintList(ContextCompat.getColorStateList(context, colorRes));
      } else {
        this.btnSubmit.setEnabled(true);
        this.btnSubmit.setBackgroundTintList(ContextCompat.getColorStateList(this.dialogHolder.context, R.color.dark_blue));
      }
    }
  }
}
