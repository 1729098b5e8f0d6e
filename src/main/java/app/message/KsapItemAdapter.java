/*
 * Binds KsapItemNewBean rows into the adapter_ksdjs_item layout through an ItemBinder handed to
 * GenericTemplateAdapter. initView caches the row's views in an ItemHolder once, and bindView
 * fills them for each position. Each detail row is shown only when its string is non-empty. The
 * countdown area is drawn as up to four digit views with two tag views between and after them.
 * bindView has two near-identical paths chosen by getIszdy() being "1": one builds the time text
 * from getKssjqs() and getKssjjs(), the other takes getKssj() as is. The countdown logic is the
 * same in both.
 */
package app.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;

import app.adapter2.GenericTemplateAdapter;
import config.Logger;

public class KsapItemAdapter extends GenericTemplateAdapter<KsapItemNewBean> {

    /**
     * Keeps the constructor's context so bindView can load the ksdjs_ksz and ksdjs_ksyjs strings
     * to compare against getDjs().
     */
    Context context4;

    public KsapItemAdapter(Context context1) {

        super(context1);
        context4 = context1;
        // The binder is assigned to the delegate field before setBinder hands it to the base
        // class. getLayoutId below reads the same field, so it must stay non-null.
        delegate = new ItemBinder() {

            @Override
            public void bindView(Object tag, int position) {
                // Any exception is caught and printed below. This covers a null getter result, a
                // too-short string in substring, or a non-numeric day count in parseInt. The row
                // then keeps whatever was set before the throw, plus any values left from a
                // recycled row.
                try {
                    KsapItemNewBean item = getItem(position);
                    ItemHolder holder = (ItemHolder) tag;

                    // The time row is hidden first and decided again at the end of each branch
                    // from the time text. A bind that throws midway leaves it hidden.
                    holder.examTimeLayout.setVisibility(View.GONE);
                    // These four checks decide only visibility, from non-null and non-empty. A
                    // null item hides all four rows before the branch below sets any text.
                    if (item != null && item.getKhfs() != null && item.getKhfs().length() > 0) {
                        holder.examModeLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.examModeLayout.setVisibility(View.GONE);
                    }

                    if (item != null && item.getKcmc() != null && item.getKcmc().length() > 0) {
                        holder.courseName.setVisibility(View.VISIBLE);
                    } else {
                        holder.courseName.setVisibility(View.GONE);
                    }
                    if (item != null && item.getZwh() != null && item.getZwh().length() > 0) {
                        holder.seatLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.seatLayout.setVisibility(View.GONE);
                    }
                    if (item != null && item.getKsdd() != null && item.getKsdd().length() > 0) {
                        holder.examPlaceLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.examPlaceLayout.setVisibility(View.GONE);
                    }
                    // Getting past this test needs a non-null item. In the else path a null item
                    // reaches item.getKcmc() and the exception is caught.
                    if (item != null && item.getIszdy() != null && item.getIszdy().equals("1")) {
                        holder.courseName.setText(item.getKcmc());
                        holder.examMode.setText(item.getKhfs());
                        holder.seatNumber.setText(item.getZwh());
                        String ksjskssj = item.getKssjjs().substring(0, 10);
                        String timessage = null;
                        // When the start value begins with the end value's first ten characters,
                        // only the end value from index 15 onward follows the dash. For example, a
                        // 20-character end value contributes its last 5 characters. Otherwise both
                        // full values are joined by a dash and a line break.
                        if (item.getKssjqs() != null && item.getKssjjs() != null
                                && item.getKssjqs().startsWith(
                                item.getKssjjs().substring(0, 10))) {
                            timessage = item.getKssjqs() + "-"
                                    + item.getKssjjs().substring(15, item.getKssjjs().length());

                        } else {
                            timessage = item.getKssjqs() + "-\n" + item.getKssjjs();

                        }
                        holder.examTime.setText(timessage);

                        holder.examPlace.setText(item.getKsdd());
                        // getDjs() must be non-null from here on; the equals calls below would
                        // otherwise throw into the catch.
                        Logger.d(item.getDjs());
                        // The two resource strings are fixed states. For either one, every digit
                        // and tag view is hidden and the matching string becomes the label text.
                        if (item.getDjs().equals(context4.getResources().getString(R.string.ksdjs_ksz))) {
                            holder.time1.setVisibility(View.GONE);
                            holder.time2.setVisibility(View.GONE);
                            holder.time3.setVisibility(View.GONE);
                            holder.time4.setVisibility(View.GONE);
                            holder.tag1.setVisibility(View.GONE);
                            holder.tag2.setVisibility(View.GONE);
                            holder.countdownLabel.setText(context4.getResources().getString(R.string.ksdjs_ksz));
                        } else if (item.getDjs().equals(context4.getResources().getString(R.string.ksdjs_ksyjs))) {
                            holder.time1.setVisibility(View.GONE);
                            holder.time2.setVisibility(View.GONE);
                            holder.time3.setVisibility(View.GONE);
                            holder.time4.setVisibility(View.GONE);
                            holder.tag1.setVisibility(View.GONE);
                            holder.tag2.setVisibility(View.GONE);
                            holder.countdownLabel.setText(context4.getResources().getString(R.string.ksdjs_ksyjs));
                        } else {
                            // A countdown ending in the day character is read from the text
                            // itself, not from getDiff().
                            if (item.getDjs().endsWith("天")) {
                                holder.countdownLabel.setText("倒计时");
                                // replaceAll takes a regex, but neither marker contains regex
                                // metacharacters, so both are removed literally before parsing.
                                String strSplit = item.getDjs().replaceAll("还剩", "");
                                strSplit = strSplit.replaceAll("天", "");
                                holder.timeLayout.setVisibility(View.VISIBLE);
                                int totalDay = Integer.parseInt(strSplit);
                                holder.time3.setVisibility(View.GONE);
                                holder.time4.setVisibility(View.GONE);
                                holder.time2.setVisibility(View.VISIBLE);
                                holder.tag1.setVisibility(View.GONE);
                                // The tens digit is shown only above 9. A remainder of 12 shows
                                // "1" and "2", and 7 hides time1 and shows "7". Above 99 the first
                                // view takes several digits: 123 shows "12" and "3".
                                if (totalDay > 9) {
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time1.setVisibility(View.VISIBLE);
                                } else {
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time1.setVisibility(View.GONE);
                                }
                                holder.time2.setText(totalDay % 10 + "");
                                // In the day layouts tag2 follows the digits and tag1 stays
                                // hidden. The minutes-and-seconds layout reverses this, showing
                                // tag1 between the pairs and hiding tag2.
                                holder.tag2.setVisibility(View.VISIBLE);
                            } else {
                                // Text without the day character falls back to the numeric
                                // getDiff().
                                holder.countdownLabel.setText("倒计时");
                                // 1 * 24 * 60 is 1440. At or above it, getDiff() / 1440 gives
                                // days: 3000 gives 2, shown as "0" and "2". Below it, getDiff() is
                                // split by 60: 125 shows "02" and "05", and 1439 at most gives
                                // "23" and "59". At zero or below, the digit and tag views are hidden.
                                if (item.getDiff() >= 1 * 24 * 60) {
                                    holder.timeLayout.setVisibility(View.VISIBLE);
                                    int totalDay = (int) (item.getDiff() / (1 * 24 * 60));
                                    holder.time3.setVisibility(View.GONE);
                                    holder.time4.setVisibility(View.GONE);
                                    holder.time1.setVisibility(View.VISIBLE);
                                    holder.time2.setVisibility(View.VISIBLE);
                                    holder.tag1.setVisibility(View.GONE);
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time2.setText(totalDay % 10 + "");
                                    holder.tag2.setVisibility(View.VISIBLE);
                                } else if (item.getDiff() <= 0) {
                                    holder.time1.setVisibility(View.GONE);
                                    holder.time2.setVisibility(View.GONE);
                                    holder.time3.setVisibility(View.GONE);
                                    holder.time4.setVisibility(View.GONE);
                                    holder.tag1.setVisibility(View.GONE);
                                    holder.tag2.setVisibility(View.GONE);
                                } else {
                                    holder.timeLayout.setVisibility(View.VISIBLE);
                                    holder.time3.setVisibility(View.VISIBLE);
                                    holder.time4.setVisibility(View.VISIBLE);
                                    holder.time1.setVisibility(View.VISIBLE);
                                    holder.time2.setVisibility(View.VISIBLE);
                                    holder.tag1.setVisibility(View.VISIBLE);

                                    holder.tag2.setVisibility(View.GONE);
                                    int splM = (int) (item.getDiff() / (60));
                                    int splS = (int) (item.getDiff() % 60);
                                    holder.time1.setText(splM / 10 + "");
                                    holder.time2.setText(splM % 10 + "");
                                    holder.time3.setText(splS / 10 + "");
                                    holder.time4.setText(splS % 10 + "");
                                }
                            }
                        }
                        if (timessage != null && timessage.length() > 0) {
                            holder.examTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.examTimeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Same field filling as the branch above, except the time text is
                        // getKssj() taken as is.
                        holder.courseName.setText(item.getKcmc());
                        holder.examMode.setText(item.getKhfs());
                        holder.seatNumber.setText(item.getZwh());
                        holder.examTime.setText(item.getKssj());
                        holder.examPlace.setText(item.getKsdd());
                        Logger.d(item.getDjs());
                        // Same fixed-state handling as the branch above: either resource string
                        // hides every digit and tag view and becomes the label.
                        if (item.getDjs().equals(context4.getResources().getString(R.string.ksdjs_ksz))) {
                            holder.time1.setVisibility(View.GONE);
                            holder.time2.setVisibility(View.GONE);
                            holder.time3.setVisibility(View.GONE);
                            holder.time4.setVisibility(View.GONE);
                            holder.tag1.setVisibility(View.GONE);
                            holder.tag2.setVisibility(View.GONE);
                            holder.countdownLabel.setText(context4.getResources().getString(R.string.ksdjs_ksz));
                        } else if (item.getDjs().equals(context4.getResources().getString(R.string.ksdjs_ksyjs))) {
                            holder.time1.setVisibility(View.GONE);
                            holder.time2.setVisibility(View.GONE);
                            holder.time3.setVisibility(View.GONE);
                            holder.time4.setVisibility(View.GONE);
                            holder.tag1.setVisibility(View.GONE);
                            holder.tag2.setVisibility(View.GONE);
                            holder.countdownLabel.setText(context4.getResources().getString(R.string.ksdjs_ksyjs));
                        } else {
                            // Same day-text parsing as the other branch. The visibility calls run
                            // in a different order, but they leave the same views shown.
                            if (item.getDjs().endsWith("天")) {
                                holder.countdownLabel.setText("倒计时");
                                String strSplit = item.getDjs().replaceAll("还剩", "");
                                strSplit = strSplit.replaceAll("天", "");
                                holder.timeLayout.setVisibility(View.VISIBLE);
                                int totalDay = Integer.parseInt(strSplit);
                                holder.time2.setVisibility(View.VISIBLE);
                                holder.time3.setVisibility(View.GONE);
                                holder.time4.setVisibility(View.GONE);
                                holder.tag1.setVisibility(View.GONE);
                                if (totalDay > 9) {
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time1.setVisibility(View.VISIBLE);
                                } else {
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time1.setVisibility(View.GONE);
                                }
                                holder.time2.setText(totalDay % 10 + "");
                                holder.tag2.setVisibility(View.VISIBLE);
                            } else {
                                holder.countdownLabel.setText("倒计时");
                                // The same three-way split of getDiff() as the other branch. For
                                // example, 1440 gives one day shown as "0" and "1", and 14400
                                // gives ten shown as "1" and "0".
                                if (item.getDiff() >= 1 * 24 * 60) {
                                    holder.timeLayout.setVisibility(View.VISIBLE);
                                    int totalDay = (int) (item.getDiff() / (1 * 24 * 60));
                                    holder.time3.setVisibility(View.GONE);
                                    holder.time4.setVisibility(View.GONE);
                                    holder.tag1.setVisibility(View.GONE);
                                    holder.time1.setVisibility(View.VISIBLE);
                                    holder.time2.setVisibility(View.VISIBLE);
                                    holder.time1.setText(totalDay / 10 + "");
                                    holder.time2.setText(totalDay % 10 + "");
                                    holder.tag2.setVisibility(View.VISIBLE);
                                } else if (item.getDiff() <= 0) {
                                    holder.time1.setVisibility(View.GONE);
                                    holder.time2.setVisibility(View.GONE);
                                    holder.time3.setVisibility(View.GONE);
                                    holder.time4.setVisibility(View.GONE);
                                    holder.tag1.setVisibility(View.GONE);
                                    holder.tag2.setVisibility(View.GONE);
                                } else {
                                    holder.timeLayout.setVisibility(View.VISIBLE);
                                    holder.time3.setVisibility(View.VISIBLE);
                                    holder.time4.setVisibility(View.VISIBLE);
                                    holder.time1.setVisibility(View.VISIBLE);
                                    holder.time2.setVisibility(View.VISIBLE);
                                    holder.tag1.setVisibility(View.VISIBLE);

                                    holder.tag2.setVisibility(View.GONE);
                                    int splM = (int) (item.getDiff() / (60));
                                    int splS = (int) (item.getDiff() % 60);
                                    holder.time1.setText(splM / 10 + "");
                                    holder.time2.setText(splM % 10 + "");
                                    holder.time3.setText(splS / 10 + "");
                                    holder.time4.setText(splS % 10 + "");
                                }
                            }
                        }
                        // In this path the time row depends only on getKssj() being non-empty.
                        if (item.getKssj() != null && item.getKssj().length() > 0) {
                            holder.examTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.examTimeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void initView(View view, Object tag) {
                // The tag must come from createTag, or this cast throws. findViewById returns null
                // for an id missing from the inflated layout, and bindView's later calls on that
                // view land in its catch.
                ItemHolder holder = (ItemHolder) tag;
                holder.courseName = (TextView) view.findViewById(R.id.ksdjs_kcmc);
                holder.credit = (TextView) view.findViewById(R.id.ksdjs_xf);

                holder.examMode = (TextView) view.findViewById(R.id.ksdjs_ksfs);

                holder.examTime = (TextView) view.findViewById(R.id.ksdjs_kssj);

                holder.seatNumber = (TextView) view.findViewById(R.id.ksdjs_zwh);

                holder.examPlace = (TextView) view.findViewById(R.id.ksdjs_ksdd);
                holder.examPlaceTip = (TextView) view.findViewById(R.id.ksdjs_ksdd_tip);

                holder.examTimeTip = (TextView) view.findViewById(R.id.ksdjs_kssj_tip);
                holder.examModeTip = (TextView) view.findViewById(R.id.ksdjs_ksfs_tip);

                holder.seatNumberTip = (TextView) view.findViewById(R.id.ksdjs_zwh_tip);
                // The layouts wrap each label and value pair so a whole detail row can be hidden
                // at once.
                holder.examTimeLayout = (LinearLayout) view.findViewById(R.id.ksdjs_kssj_layout);
                holder.examNameLayout = (LinearLayout) view.findViewById(R.id.ksdjs_ksmc_layout);
                holder.examModeLayout = (LinearLayout) view.findViewById(R.id.ksdjs_ksfs_layout);
                holder.examPlaceLayout = (LinearLayout) view.findViewById(R.id.ksdjs_ksdd_layout);
                holder.seatLayout = (LinearLayout) view.findViewById(R.id.ksdjs_kszw_layout);
                holder.countdownLabel = (TextView) view.findViewById(R.id.text_djs);
                holder.time1 = (TextView) view.findViewById(R.id.text_time1);
                holder.time2 = (TextView) view.findViewById(R.id.text_time2);
                holder.time3 = (TextView) view.findViewById(R.id.text_time3);
                holder.time4 = (TextView) view.findViewById(R.id.text_time4);
                holder.tag1 = (TextView) view.findViewById(R.id.text_tag1);
                holder.tag2 = (TextView) view.findViewById(R.id.text_tag2);
                holder.timeLayout = (LinearLayout) view.findViewById(R.id.layout_time);

            }

            @Override
            public Object createTag() {
                // Each row view gets its own holder, so cached view references are never shared
                // between rows.
                return new ItemHolder();
            }

            @Override
            public int getLayoutId() {
                // This layout must contain every id that initView looks up.
                return R.layout.adapter_ksdjs_item;
            }

        };

        // Hands the binder to the base adapter. Layout, holder creation, view lookup and binding
        // are all supplied through it.
        setBinder(delegate);
    }

    /**
     * The row layout the binder inflates (adapter_ksdjs_item).
     */
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    /**
     * Plain holder of view references, filled once per row view by initView and reused on each
     * bind.
     */
    static class ItemHolder {
        public TextView courseName, credit, examTime, examMode, examPlace, seatNumber, countdownLabel,
                time1, time2, time3, time4, tag1, tag2, examTimeTip, examModeTip, examPlaceTip, seatNumberTip;
        public LinearLayout timeLayout, examTimeLayout, examNameLayout, examModeLayout, examPlaceLayout, seatLayout;
    }

    /**
     * Also read by getLayoutId. It is assigned in the constructor, before setBinder.
     */
    ItemBinder delegate;


}
