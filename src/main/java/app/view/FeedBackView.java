package app.view;

import com.dorlalia.activity_kb_common.bean.bind.FeedBackImageBean;

/**
 * The screen that FeedbackLoader hands the loaded feedback list to.
 */
public interface FeedBackView {
    void showImages(FeedBackImageBean feedBackImage);
}
