package util;

import android.view.View;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;

/**
 * Paints five star ImageViews from a half-star level and turns a 0–5 score into that level. Each
 * full star is two levels, so odd levels end in a half star.
 */
public class StarRatingUtil {

    /**
     * Level 0–10 counts half stars. For example, level 7 gives three full stars, one half star and
     * one empty star (3.5). All five images are set on every call, so a recycled row never keeps
     * stars from an earlier level.
     */
    public static void setStars(int level, ImageView starOne, ImageView starTwo, ImageView starThree,
                                     ImageView starFour, ImageView starFive) {
        switch (level) {
            case 1:// 0.5
                starOne.setImageResource(R.drawable.half_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 2:// 1.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 3:// 1.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.half_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 4:// 2.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 5:// 2.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.half_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 6:// 3.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 7:// 3.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.half_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 8:// 4
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 9:// 4.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.half_star);
                break;
            case 10:// 5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.all_star);
                break;
            case 0:// 0
                starOne.setImageResource(R.drawable.null_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            // Levels outside 0–10 change nothing, so the views keep whatever images they already
            // had.
            default:
                break;
        }
    }

    /**
     * Same half-star mapping as setStars, except that level 0 hides all five stars instead of
     * showing empty ones.
     */
    public static void showStars(int level, ImageView starOne, ImageView starTwo,
                                                   ImageView starThree, ImageView starFour, ImageView starFive) {
        // Visibility is reset first so a view hidden by an earlier level-0 call shows again for
        // any other level. Out-of-range levels therefore end up visible with their old images.
        starOne.setVisibility(View.VISIBLE);
        starTwo.setVisibility(View.VISIBLE);
        starThree.setVisibility(View.VISIBLE);
        starFour.setVisibility(View.VISIBLE);
        starFive.setVisibility(View.VISIBLE);


        switch (level) {
            case 1:// 0.5
                starOne.setImageResource(R.drawable.half_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 2:// 1.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 3:// 1.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.half_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 4:// 2.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 5:// 2.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.half_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 6:// 3.0
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 7:// 3.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.half_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 8:// 4
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.null_star);
                break;
            case 9:// 4.5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.half_star);
                break;
            case 10:// 5
                starOne.setImageResource(R.drawable.all_star);
                starTwo.setImageResource(R.drawable.all_star);
                starThree.setImageResource(R.drawable.all_star);
                starFour.setImageResource(R.drawable.all_star);
                starFive.setImageResource(R.drawable.all_star);
                break;
            case 0:// 0
                starOne.setImageResource(R.drawable.null_star);
                starTwo.setImageResource(R.drawable.null_star);
                starThree.setImageResource(R.drawable.null_star);
                starFour.setImageResource(R.drawable.null_star);
                starFive.setImageResource(R.drawable.null_star);
                // GONE rather than INVISIBLE, so a score of zero takes no space in the row.
                starOne.setVisibility(View.GONE);
                starTwo.setVisibility(View.GONE);
                starThree.setVisibility(View.GONE);
                starFour.setVisibility(View.GONE);
                starFive.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Rounds a score to the nearest half star. For example, 3.3 falls in [3.25, 3.75) and gives
     * level 7, shown as 3.5 stars. Branches are tested in order, and the early ranges include
     * their upper bound, so the ties 0.75, 1.25 and 1.75 give the lower level. From 2.25 on, the
     * lower bound is the inclusive one, so a tie such as 2.25 gives the higher level.
     */
    public static int toStars(double score) {
        // The strict > 0 sends 0 and negative scores to level 0, while any small positive score
        // such as 0.1 still shows a half star.
        if (score > 0f && score <= 0.75) {
            return 1;
        } else if (score >= 0.75 && score <= 1.25) {
            return 2;
        } else if (score >= 1.25 && score <= 1.75) {
            return 3;
        } else if (score >= 1.75 && score < 2.25) {
            return 4;
        } else if (score >= 2.25 && score < 2.75) {
            return 5;
        } else if (score >= 2.75 && score < 3.25) {
            return 6;
        } else if (score >= 3.25 && score < 3.75) {
            return 7;
        } else if (score >= 3.75 && score < 4.25) {
            return 8;
        } else if (score >= 4.25 && score < 4.75) {
            return 9;
        } else if (score >= 4.75 && score <= 5f) {
            return 10;
        }
        // Reached for scores of 0 or less, above 5, or NaN, since NaN fails every comparison.
        return 0;
    }
}
