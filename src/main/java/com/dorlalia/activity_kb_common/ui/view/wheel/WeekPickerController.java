/*
 * Builds a term-and-week picker in which each SelectItem becomes a term label with its own list of
 * week labels, from 1 up to its max week count, and the current term's current week is marked.
 * Selections are kept 1-based (selectedWeekItem, selectedWeek) while the wheels use 0-based
 * indices, so values shift by one at each crossing. Moving a wheel only updates the title text.
 * Confirming stores the selection and forwards it to the hosting Main's schedule page, so the
 * activity must be a Main.
 */
package com.dorlalia.activity_kb_common.ui.view.wheel;

import android.app.Activity;

import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import config.Logger;

import java.util.ArrayList;
import java.util.List;

public class WeekPickerController {
    // 条件选择器
    public WeekPickerView picker;
    private int selectedOption1;
    private int selectedOption2;
    // 选择器标签列表
    private ArrayList<String> options1Label ;

    private ArrayList<ArrayList<String>> options2Labels;

    // 当前标签
    private String selectedText="";
    // ui调用Activity
    Activity activity;
    
    List<SelectItem> selectItems=new ArrayList<SelectItem>();
    //默认选择
    private int selectedWeekItem=1;//学期的选中部分
    private int currentWeek=0;//当前周
    private int selectedWeek=1;//默认选择第n周
    /**
     * 构造器
     * 
     * @param activity
     *            MainActivity
     */
    public WeekPickerController(Activity activity,List<SelectItem> selectItems,int selectedWeekItem,int selectedWeek) {
        super();
        options1Label = new ArrayList<String>();
        options2Labels = new ArrayList<ArrayList<String>>();
        this.activity = activity;
        this.selectItems=selectItems;
        this.selectedWeekItem=selectedWeekItem;
        this.selectedWeek=selectedWeek;
        initPicker();
    }

    private void initPicker() {

    	// Converts the 1-based term number to the wheel's 0-based index.
    	selectedOption1=selectedWeekItem-1;
    	//参数是activity
        picker = new WeekPickerView<String>(activity);
        // 设置条件变更监听器
        picker.setOptionsChangeListener(new OptionsPicker.OnOptionsChangeListener() {

            @Override
            public void onOptions1Selected(int option1) {
                selectedOption1 = option1;
                selectedOption2=0;
                Logger.e(
                    "test",
                    "op1 index:" + option1);
                
                
                // Forces the week wheel back to the first week of the new term, so the title below
                // always shows week index 0.
                picker.setCurrentItems(selectedOption1, 0, 0);//两个参数，第一个是第几条记录，第二个是第几周
                selectedText = options1Label.get(selectedOption1) + "  " + options2Labels.get(selectedOption1).get(0);
                picker.setTitle(selectedText);

            }

            @Override
            public void onOptions2Selected(int option2) {
                selectedOption2 = option2;
                Logger.e(
                    "test",
                    "op2 index:" + option2);
                // Guards against a term or week index outside the current label lists before
                // building the title.
                if(options1Label!=null &&options1Label.size()>selectedOption1 && options2Labels!=null &&options2Labels.get(selectedOption1).size()>selectedOption2){
                selectedText = options1Label.get(selectedOption1) + "  " + options2Labels.get(selectedOption1).get(selectedOption2);
                picker.setTitle(selectedText);
                }
            }
        });

        refreshData();
    }

    /**
     * Rebuilds all labels so the marker moves to the new current week.
     */
    public void setCurrentWeek(int currentWeek){
    	this.currentWeek=currentWeek;
    	refreshData();
    }
    
    /**
     * Only stored; it takes effect on the next refreshData.
     */
    public void setSelectedWeek(int selectedWeek){
    	this.selectedWeek=selectedWeek;
    }
    /**
     * 选择器数据更新方法
     */
    public void refreshData() {
    	// These are the same list objects the picker received on an earlier call, so they are
    	// emptied and refilled in place rather than replaced.
    	options1Label.clear();
    	options2Labels.clear();
    	for (int i = 0; i < selectItems.size(); i++) {
    		options1Label.add(selectItems.get(i).getValue());
		}
    	   for (int i = 0; i < selectItems.size(); i++) {
               ArrayList<String> temp = new ArrayList<String>();
               for (int j=1; j <=selectItems.get(i).getMaxzc(); j++) {
            	   String zc="第"+j+"周";
            	   // The marker is added only when the term's dqxq is "1" and j equals
            	   // currentWeek; with currentWeek left at 0, no label is marked.
            	   if(selectItems.get(i).getDqxq()!=null&&selectItems.get(i).getDqxq().equals("1")&&currentWeek==j){//设置为当前学期,且当前为本周
            		   zc=zc+"(本周)";
            	   }
                   temp.add(zc);
               }
               options2Labels.add(temp);
           }
           // Passing null for the third level hides the third wheel; linkage is on, so a term
           // change reloads the week wheel.
           picker.setPicker(options1Label, options2Labels, null, true);
           picker.setCyclic(true, true, true);// 设置循环滚动
           
           //设置选择的三级位置
           //第一个参数是第几个学期
           //第二个是选择的周
           //第三个为0
           //对某些异常数据处理
           if(selectedWeekItem>options1Label.size())
        	   selectedWeekItem=options1Label.size();
           // Out-of-range saved values are pulled back: a saved term of 5 with 3 terms becomes 3,
           // and a saved week beyond that term's count falls back to week 1.
           if(selectedWeek>options2Labels.get(selectedWeekItem-1).size())
        	   selectedWeek=1;
           
           picker.setCurrentItems(selectedWeekItem-1, selectedWeek-1,0);
           
           //添加钩子进行三个滚轮的数据钩子
           picker.setOnSelectListener(new WeekPickerView.OnWheelSelectListener() {
			
				// Runs only on confirm. It re-checks both indices, stores them 1-based and hands
				// the term item, week number and both labels to the schedule page.
				@Override
				public void onSelected(int options1, int options2, int options3) {
					//如果当前选择组合符合规则
					if(options1Label!=null&&options1Label.size()>options1&&options2Labels!=null&&options2Labels.size()>options1&&options2Labels.get(options1)!=null&&options2Labels.get(options1).size()>options2){
					//option1,2,3代表的是当前滚轮处在第几条记录,选择选择内容的文本
					selectedText = options1Label.get(options1) + "  " + options2Labels.get(options1).get(options2);
					//如果当前符合规则，进行UI更新
					if(selectedText!=null){
						picker.setTitle(selectedText);
					}
					//记录选中位置
					selectedWeekItem=options1+1;
					selectedWeek=options2+1;
					//通知整个页面刷新
					((Main)activity).schedulePage.selectWeek(selectItems.get(options1),selectedWeek,options1Label.get(options1),options2Labels.get(options1).get(options2));
					}

				}
			});
           picker.setOutsideTouchable(true);
           
           // Sets the initial title from the saved term and week once both indices are known to
           // lie within the label lists.
           if(options1Label!=null&&options1Label.size()>selectedWeekItem-1&&options2Labels!=null&&options2Labels.size()>selectedWeekItem-1&&options2Labels.get(selectedWeekItem-1)!=null&&options2Labels.get(selectedWeekItem-1).size()>selectedWeek-1&&options2Labels.get(selectedWeekItem-1).get(selectedWeek-1)!=null){
           //这里设置默认选择的本周
           selectedText = options1Label.get(selectedWeekItem-1) + "  " + options2Labels.get(selectedWeekItem-1).get(selectedWeek-1);
           picker.setTitle(selectedText);
           }
    }

    /** Shows the term/week wheels. */
    public void show() {
        picker.show();
    }

    /**
     * 关闭选择器
     */
    public void dismiss() {
        picker.dismiss();
    }
}
