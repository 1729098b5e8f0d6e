/*
 * Static helpers that parse, format, compare and shift dates held as text, mostly in "yyyy-MM-dd",
 * "yyyy/MM/dd" and "yyyy-MM-dd HH:mm[:ss]" forms, plus a few Android helpers for starting
 * activities, checking the network and deleting files. No method keeps state between calls, so
 * they can be called in any order, and Calendar and SimpleDateFormat objects use the device's
 * default time zone. Higher-level methods reuse lower ones: formatRelativeTime combines
 * getDayCount, isInThisWeek, getWeekdayName and isSameYearAsNow, and formatWeekLabel combines
 * shiftDate with getDayOfWeekIndex. Parse failures are usually caught and printed, and the method
 * then goes on with a null Date or a zero result.
 */
package config;

import config.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * Builds today's date from Calendar fields without zero padding, then parses and re-formats it
     * so the result is padded, e.g. month 3 and day 5 come out as "03" and "05" in "yyyy/MM/dd".
     */
    public static String getToday(){
        Calendar cal = Calendar.getInstance();
        String str_year=cal.get(Calendar.YEAR)+"";
        String str_month=(cal.get(Calendar.MONTH)+1)+"";
        String str_day=cal.get(Calendar.DAY_OF_MONTH)+"";
        String dateString=str_year+"/"+str_month+"/"+str_day;
        Date d=null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // Numeric pattern fields accept one-digit values when parsing, so the unpadded text
            // from above is read correctly; the parsed Date sits at midnight, which drops the time
            // of day.
            d=sdf.parse(dateString);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        cal.setTime(d);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");
        String time_now = sd.format(cal.getTime());
        return  time_now;
    }
	
    /**
     * Same round trip as getToday, with "-" separators, giving today as "yyyy-MM-dd".
     */
    public static String getCurrentDate(){
        Calendar cal = Calendar.getInstance();
        String str_year=cal.get(Calendar.YEAR)+"";
        String str_month=(cal.get(Calendar.MONTH)+1)+"";
        String str_day=cal.get(Calendar.DAY_OF_MONTH)+"";
        String dateString=str_year+"-"+str_month+"-"+str_day;
        Date d=null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d=sdf.parse(dateString);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        cal.setTime(d);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String time_now = sd.format(cal.getTime());
        return  time_now;
    }
    
	/**
	 * 判断是否和当前日期相同
	 */
	public static boolean isToday(String time){
		boolean flag=false;
		if(time==null||time.trim().equals("")){
			return false;
		}
		// Slashed input is turned into dashes so "yyyy/MM/dd" text compares against the dashed
		// form of today.
		if(time.contains("/")){
			time=time.trim().replace("/", "-");
		}
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			String today=sdf.format(System.currentTimeMillis()).trim();
			// A plain text comparison: the input must match today's zero-padded "yyyy-MM-dd"
			// exactly, so a one-digit month or day, or any trailing time, gives false.
			flag=today.equals(time.trim());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return flag;
	}
	
    /**
     * Monday-first weekday number as text: Calendar's Sunday 1 to Saturday 7 becomes Monday "1" to
     * Sunday "7".
     */
    public static String getDayOfWeekIndex(Date date){
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(date);
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0){
			w = 0;
		}
		// Subtracting 1 gives Sunday 0; it is moved to 7 so that Sunday ends the week.
		if (w==0){
			w = 7;
		}
		return w+"";
    }
	/**
	 * Full Chinese weekday name; the table starts at Sunday because DAY_OF_WEEK minus 1 is 0 for
	 * Sunday.
	 */
	public static String getWeekdayNameCn(Date date){
		String[] weekDays = { "星期日","星期一","星期二","星期三", "星期四", "星期五", "星期六" };
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(date);
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0){
			w = 0;
		}
		return weekDays[w];
	}
	/**
	 * Short form of getWeekdayNameCn, using the same Sunday-first order.
	 */
	public static String getWeekdayNameShortCn(Date date){
		String[] weekDays = { "周日","周一","周二","周三", "周四", "周五", "周六" };
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(date);
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0){
			w = 0;
		}
		return weekDays[w];
	}
	/**根据星期时间获取星期几
	 * 
	 */
	public static String getWeekdayName(String date){
		// Accepts "yyyy/MM/dd" or "yyyy-MM-dd" by turning slashes into dashes before parsing, then
		// picks the short name from the Sunday-first table.
		String time=date.trim().replace("/", "-");
		SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd");
    	Date d=null;
		try {
			d = fm1.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] weekDays = { "周日","周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(d);
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0){
			w = 0;
		}
		return weekDays[w];
	}
	/**
	 * Sunday-first index 0 to 6 of a slashed or dashed date, unlike getDayOfWeekIndex, which puts
	 * Sunday at 7.
	 */
	public static int getWeekdayIndex(String date){
		String time=date.trim().replace("/", "-");
		SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd");
    	Date d=null;
		try {
			d = fm1.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(d);
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0){
			w = 0;
		}
		return w;
	}
	 /**
	  * Cuts text to at most maxLength characters, e.g. a 19-character "yyyy-MM-dd HH:mm:ss" with
	  * maxLength 16 keeps "yyyy-MM-dd HH:mm"; null and shorter text come back as given.
	  */
	 public static String formatTime(String input, int maxLength) {
		 if(input==null){
			 return input;
		 }
		 if(input.length()>maxLength){
			 return input.substring(0,maxLength);
		 }
		 return input;
	 }
	 /**
	  * With a null intent nothing is started; an alert titled with the system-exception string
	  * appears instead, and its single button only dismisses it.
	  */
	 public static void startActivityForResult(Activity context, Intent intent, int requestCode) {
		 if(intent==null) {
			 AlertDialog.Builder alertDia = new AlertDialog.Builder(context);
			 alertDia.setPositiveButton(R.string.login_alert_btn, new DialogInterface.OnClickListener() {
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 dialog.cancel();
				 }
			 });
			 alertDia.setTitle(R.string.system_exception);
			 alertDia.show();
		 }else{
			 context.startActivityForResult(intent, requestCode);
		 }
		 
	 }
	 /**
	  * Compares both instants after formatting them with the same pattern, so the pattern sets the
	  * granularity: "yyyy" means same year, "yyyy-MM-dd" same day.
	  */
	 public static boolean isSameAsNow(Date date1, String formatString){
	        SimpleDateFormat sdf3= new SimpleDateFormat(formatString);
	        String strTime1=sdf3.format(date1); 
	        String strTime5=sdf3.format(new Date()); 
	        if(strTime1.equals(strTime5)){
	        	return true;
	        }
	        return false;
	 }
	 public static boolean isSameYearAsNow(Date date){
		 return isSameAsNow(date,"yyyy");
	 }
	 /**
	  * timeDelta is the number of days from the date to today, as formatRelativeTime passes it.
	  * The answer depends only on timeDelta and today's Monday-first weekday w: it is true for
	  * timeDelta from w-7 to w-1. On a Wednesday w is 3, so deltas -4 to 2 count, 2 being that
	  * week's Monday and -4 its Sunday.
	  */
	 public static boolean isInThisWeek(String time, int timeDelta){
	   	 boolean res=false;
	   	 SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd");
	   	 Date d=null;
	   	 try{
	   		 d = fm1.parse(time);
	   	 }catch(Exception e){
	       	e.printStackTrace();//解析异常
	       }
	       Calendar calendar= Calendar.getInstance();
	       calendar.setTime(new Date());
	       int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
	       if (w < 0){
	           w = 0;
	       }
	       if (w==0){
	    	   w = 7;
	       }
	       if (timeDelta<=w-1&&timeDelta>=w-7){//表示再一周内
	    	   res=true;
	       }
	       return res;
	}
	/**
	 * Drops a leading "[...]" tag: "[abc]rest" gives "rest". Text not starting with "[", or with
	 * no "]", comes back trimmed but otherwise unchanged.
	 */
	public static String stripBracketPrefix(String time){
		String ret="";
		ret=time.trim();
		boolean hasbracket=false;
		if (ret.startsWith("[")){
			hasbracket=true;
		}
		int end=ret.indexOf("]");
		if (hasbracket&&end!=-1){
			ret=ret.substring(end+1);
		}
		return ret;
	}
	/**
	 * Moves date by offset days after clearing hours, minutes and seconds, and returns it as
	 * "yyyy/MM/dd"; Calendar.add carries across month and year ends, and a negative offset goes
	 * back, e.g. -1 is the day before.
	 */
	public static String getDateOffset(Date date, int offset){
		Calendar Cal=Calendar.getInstance();
    	Date dt = new Date();
    	Cal.setTime(date);
    	Cal.set(Calendar.HOUR_OF_DAY, 0);
    	Cal.set(Calendar.MINUTE, 0);
    	Cal.set(Calendar.SECOND, 0);
    	Date today=Cal.getTime();
    	Cal.add(Calendar.DATE, offset);
    	dt=Cal.getTime();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String dayAfter = sdf.format(dt);
        return dayAfter;
	}
	/**
	 * Removes a file, or a directory tree depth first: children are deleted before their
	 * directory, because File.delete does not remove a directory that still has entries. A path
	 * that does not exist is ignored.
	 */
	public static void deleteFile(File file){
		if(!file.exists()){
			return;
		}
		if(file.isFile()){
			file.delete();
		}else if(file.isDirectory()){
			// listFiles returns null when the directory cannot be listed; then only deleting the
			// directory itself is tried.
			File[] children = file.listFiles();
			if(children == null || children.length == 0){
				file.delete();
				return;
			}else{
				for (File f : children) {
					deleteFile(f);
				}
				file.delete();
			} 
		}
	}
	/**
	 * True only when an active network exists, reports itself connected and is in the CONNECTED
	 * state; a missing ConnectivityManager, no active network or any exception gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
        try{
        	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null){
                	if(networkInfo.isConnected()){
	                	if(networkInfo.getState() == NetworkInfo.State.CONNECTED){
	                    	 return true;
	                    }
                	}
                }
            }
        }catch(Exception e){
        }
        return false;
    }	
	/**
	 * Every day from date1 to date2 inclusive as "yyyy-MM-dd", e.g. the 1st to the 3rd of a month
	 * gives three entries. An end before the start makes the day count negative, so the loop adds
	 * nothing; a parse failure returns an empty list.
	 */
	public static List<String> getDatesBetween(String date1, String date2){
		List<String> dates=new ArrayList<String>();
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		try { 
			Date beginDate = simpleDate.parse(date1);//字符串--->>日期(日期格式出错时解析异常)
			Date endDate = simpleDate.parse(date2);//字符串--->>日期(日期格式出错时解析异常)

			int days = getDayCount(beginDate, endDate);
			for (int j = 0; j <= days; j++) {// 循环遍历是否在时间内
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(beginDate);
				calendar.add(Calendar.DAY_OF_MONTH, j);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				String date = simpleDate.format(calendar.getTime());// 字符串时间格式
				dates.add(date);
			}
		} catch (Exception e) {
			dates=new ArrayList<String>();
			e.printStackTrace();//解析异常
		}
		return dates;
	}
	//date1>=date2
	public static boolean isOnOrAfter(String date1, String date2){
	   	 boolean res=false;
	   	 SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd");
	   	 Date d1=null;
	   	 Date d2=null;
	   	 try{
	   		 d1 = fm1.parse(date1);
	   		 d2 = fm1.parse(date2);
	   	 }catch(Exception e){
	       	e.printStackTrace();//解析异常
	    }
	   	// Identical text counts as equal before any Date comparison; otherwise the result is
	   	// whether date1 is strictly after date2.
	   	if(date1.equals(date2)){
	   	    res=true;
	   		return res;
	    }
	   	if(d1.after(d2)){
	   		res=true;
	   		return res;
	    }
	   	return res;
	   	 
	}
	 
	 /**
	  * Compares a begin date and half-day (上午 morning, 下午 afternoon) with an end date and
	  * half-day, true when the begin lies after the end: a later begin date, or the same date with
	  * an afternoon begin and a morning end. Every other case, including labels other than these
	  * two, gives false. Each step is logged under the "bijiaodate" tag.
	  */
	 public static boolean isAfter(String date1, String time1, String date2, String time2){
		   	 boolean res=false;
		   	 SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd");
		   	 Date d1=null;
		   	 Date d2=null;
		   	 try{
		   		 d1 = fm1.parse(date1);
		   		 d2 = fm1.parse(date2);
		   	 }catch(Exception e){
		       	e.printStackTrace();//解析异常
		    }
		   	Logger.e("bijiaodate", "beginDateStr = "+date1+" beginStr = "+time1+" endDateStr = "+date2+" endStr = "+time2);
		   	Logger.e("bijiaodate", "beginDateStr.equals(endDateStr) = "+date1.equals(date2));
		    if(d1.after(d2)){
		    	Logger.e("bijiaodate", "0");
		    	res=true;//开始日期在结束日期后面
		    	return res;
		    }
		    if(date1.equals(date2)&&time1.equals("下午")&&time2.equals("下午")){
		    	Logger.e("bijiaodate", "1");
		    	res=false;
		    	return res;
		    }
		   	if(date1.equals(date2)&&time1.equals("上午")&&time2.equals("上午")){
		    	 Logger.e("bijiaodate", "2");
			 	res=false;
			 	return res;
		    }
		   	if(date1.equals(date2)&&time1.equals("上午")&&time2.equals("下午")){//同一天，endTime靠后
		    	Logger.e("bijiaodate", "3");
			   	res=false;
			   	return res;
		    }
		   	if(date1.equals(date2)&&time1.equals("下午")&&time2.equals("上午")){
		    	Logger.e("bijiaodate", "4");
			   	res=true;
			    return res;
		    }
		    Logger.e("bijiaodate", "5");
			return res; 
	 }
	 //输入 yyyy-MM-dd HH:mm:ss，判断是否早于当前时间
	 public static boolean isPast(String dateTime){
		 // Reads "yyyy-MM-dd HH:mm:ss" and returns true only when now is strictly later than that
		 // instant.
		 SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 Date d=null;
		 Date now=null;
		 try{
			 now = new Date();
			 d = fm1.parse(dateTime);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 if(now.after(d)){
			 return true;
		 }
		 return false;
	 }
	 /**
	  * Compares now, formatted with sdf, against dateString as plain numbers after removing "-",
	  * spaces and ":" from both. dateString must have the same field layout as sdf's pattern: with
	  * "yyyy-MM-dd" both become eight-digit numbers where larger means later. True when dateString
	  * is now or later at that pattern's precision.
	  */
	 public static boolean isNotBeforeToday(String dateString, SimpleDateFormat sdf){
		 String sys_format="";
		 try {
	     	   String sys_date = sdf.format(new Date());
	     	   sys_format = sys_date.replace("-", "");
	     	   sys_format = sys_format.replace(" ", "");
	     	   sys_format = sys_format.replace(":", "");
	     	   dateString = dateString.replace("-", "");
	     	   dateString = dateString.replace(" ", "");
	     	   dateString = dateString.replace(":", "");
	     	  
	        } catch (Exception e) {
	      	   e.printStackTrace();
	        }
		 // These parses sit outside the try, so any leftover non-digit character throws
		 // NumberFormatException to the caller.
		 long l_sys=Long.parseLong(sys_format);
		 long l_dataString=Long.parseLong(dateString);
		 if(l_sys<=l_dataString){
			 return true;
		 }
		 return false;
	 }
	 //判断顺序 first <= second
	 public static boolean isTimeOrdered(String first, String second){
		 try {
			 first = first.replace("-", "");
			 first = first.replace(" ", "");
			 first = first.replace(":", "");
			 second = second.replace("-", "");
			 second = second.replace(" ", "");
			 second = second.replace(":", "");
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 // Same digit-string comparison as isNotBeforeToday; both values need the same layout,
		 // e.g. "08:30" and "14:00" become 830 and 1400, giving true.
		 if(Long.parseLong(first)<=Long.parseLong(second)){
			 return true;
		 }
		 return false;
	}

	 /**
	  * Seconds from now until the instant formed by date pkRq ("yyyy-MM-dd") and time timeToday
	  * ("HH:mm"); negative when that instant has passed, and 0 when the text does not parse. Both
	  * sides are cut to whole seconds before subtracting.
	  */
	 public static Long diff(String timeToday, String pkRq) {
		   Long res =  0L;
		          
		   SimpleDateFormat fm1= new SimpleDateFormat("yyyy-MM-dd HH:mm");
		   try {
		      Timestamp ts_now = new Timestamp(System.currentTimeMillis());   //获取系统当前的时间戳
		    
		    Date date = fm1.parse(pkRq+" "+timeToday);
		      String d_fire = String.valueOf(date.getTime() / 1000);
		      long now_sec = ts_now.getTime()/1000;
		      res =  Long.valueOf(d_fire) - now_sec;
		      
		   } catch (Exception e) {
		    e.printStackTrace();
		   }
		 
        return res;
	}
	 /**
	  * Adds a trailing ";" unless the text already holds one anywhere: "a" gives "a;", "a;b" stays
	  * as is; null and empty text are returned unchanged.
	  */
	 public static String appendSemicolon(String input){
		 if(input==null || input.equals("")){
			 return input;
		 }
		 if(input.contains(";")){
			 return input;
		 }else{
			 return input+";";
		 }
	 }
	 //input yyyy-mm-dd 或 yyyy-mm-dd HH:mm 或 yyyy-mm-dd HH:mm:ss
	 public static Date parseDate(String input_str){
		 if(input_str==null){
			 return null;
		 }
		 SimpleDateFormat sdf=null;
		 // The format is chosen by trimmed length: 10 for date only, 16 with minutes, 19 with
		 // seconds.
		 if(input_str.trim().length()==10){
			 sdf=new SimpleDateFormat("yyyy-MM-dd");
		 }else if(input_str.trim().length()==16){
			 sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 }else if(input_str.trim().length()==19){
			 sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 }
		 Date date=null;
		// For any other length sdf is still null, so this call throws NullPointerException, which
		// the catch absorbs, and null is returned.
		try {
			date = sdf.parse(input_str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return date;
	 }
	 /**
	  * Whole days from day1 to day2, both "yyyy-MM-dd", positive when day2 is later; both are cut
	  * to midnight before the millisecond difference is divided by one day.
	  */
	 public static int getDaysBetweenStrings(String day1, String day2){  
		 Date date1 = null;  
		 try {  
			 date1 = new SimpleDateFormat("yyyy-MM-dd").parse(day1);  
		 } catch (ParseException e) {  
			 e.printStackTrace();  
		 }  
		 Date date2 = null;  
		 try {  
			 date2 = new SimpleDateFormat("yyyy-MM-dd").parse(day2);  
		 } catch (ParseException e) {  
			 e.printStackTrace();  
		 }  
		 
		 // After changed to Calendar Date Format 
		 Calendar cal1 = Calendar.getInstance();  
		 cal1.setTime(date1);  
		 cal1.set(Calendar.HOUR_OF_DAY, 0);
		 cal1.set(Calendar.MINUTE, 0);
		 cal1.set(Calendar.SECOND, 0);
		 cal1.set(Calendar.MILLISECOND, 0);
		 Calendar cal2 = Calendar.getInstance();  
		 cal2.setTime(date2);  
		 cal2.set(Calendar.HOUR_OF_DAY, 0);
		 cal2.set(Calendar.MINUTE, 0);
		 cal2.set(Calendar.SECOND, 0);
		 cal2.set(Calendar.MILLISECOND, 0);
		 long timeInMillis1 = cal2.getTime().getTime();  
		 long timeInMillis2 = cal1.getTime().getTime();  
		 long between_days=(timeInMillis1-timeInMillis2)/(1000*3600*24);  

		 return(int)between_days;  
	 }
	 
	 public static String getCurrentTime(String formatString) {
		 Calendar cal = Calendar.getInstance();
		 SimpleDateFormat sdf = new SimpleDateFormat(formatString);
		 return sdf.format(cal.getTime());
	 }
	 
	 /**
	  * Whole minutes from pastTime ("yyyy-MM-dd HH:mm") until now, rounded toward zero; negative
	  * for a future time and 0 when the text does not parse.
	  */
	 public static long getMinutesSince(String pastTime) {
      	 long diffM=0;
      	 SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      	 try {
             Date d2 = sdf2.parse(pastTime);
             Date d1=new Date();
             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             
             // Formatting and re-parsing with seconds drops milliseconds, so both values are whole
             // seconds; from 10:00 to 10:05:59 the difference is 359 seconds, giving 5 minutes.
             long d2time = sdf.parse(sdf.format(d2)).getTime();
             long today_time=sdf.parse(sdf.format(d1)).getTime();
             long diff = (today_time - d2time);
             diffM = diff/1000/60;
         } catch (ParseException e) {
             e.printStackTrace();
         }
	 	 return diffM;
	 }
	 
	//今天是星期1 id=1
	 //那么 今天 明天 后天 大后天 对应 1 2 3 4 5 6 7
	 //根据日期得到星期几 根据天得到日期
	public static String formatWeekLabel(String inputDate, int n){
		ArrayList<String> dayList=new ArrayList<String>();
		if (inputDate==null){
			return "";
		}//今天星期几
		int weekx=1;
		try {
			if (inputDate.trim().length()==0){
				return "";
			}
			// Collects inputDate and the six following days, so the list holds one date for each
			// weekday.
			for(int i=0;i<7;i++){
				dayList.add(shiftDate("yyyy-MM-dd",inputDate,i));
			}
			// weekx is inputDate's Monday-first weekday, 1 to 7.
			String weekIdx=DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(inputDate));
			weekx=Integer.parseInt(weekIdx);//星期几
		} catch (Exception e) {
			e.printStackTrace();
		}
		//日期->第几天
		if (dayList.size()==7){
			// (n+7-weekx)%7 is how many days ahead weekday n falls. With inputDate a Wednesday
			// (weekx 3) and n 1, the index is 5, the following Monday; n 3 gives index 0,
			// inputDate itself. If building the list failed part way, it holds fewer than seven
			// entries and "" is returned.
			return dayList.get(((n+7-weekx)%7)).toString();
		}
		return "";
	}
	
	/**
	 * Turns a "yyyy-MM-dd HH:mm" time into a label relative to now: "HH:mm" for today, "昨天 HH:mm"
	 * for the day before, short weekday plus time within this Monday-to-Sunday week, "MM-dd HH:mm"
	 * within this year, else "yyyy-MM-dd". Text that does not parse gives "".
	 */
	public static String formatRelativeTime(String inString){
  		 String inputTime=null;
  	   	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");;
  	   	 try {
  	    	 	Date indate = sdf.parse(inString);//发布时间
		    	Date curdate = new Date();
          		// relDays counts calendar days from the input to now, so 0 is today and 1 the day
          		// before.
          		int relDays = DateUtil.getDayCount(indate, curdate);
		   		if(relDays == 0){//今天
		 	  	   // Offset 11 skips "yyyy-MM-dd " and offset 5 below skips "yyyy-", so the input
		 	  	   // must keep exactly that layout.
		 	  	   inputTime = inString.substring(11, inString.length());
		  	    }else if(relDays == 1){//昨天
	    	  	  inputTime ="昨天 "+inString.substring(11, inString.length());
		  	    }else if(DateUtil.isInThisWeek(inString.substring(0,10), relDays)){//一周
	   		      inputTime =DateUtil.getWeekdayName(inString.substring(0,10))+" "+inString.substring(11, inString.length()) ;			    	 
		        }else if(DateUtil.isSameYearAsNow(indate)){//一年内
		   		   inputTime = inString.substring(5, inString.length());
		  	    }else{
		  		   inputTime = inString.substring(0,10);
		  	    }
 	   	  }
  	   	  catch (Exception e)
  	   	  {
  	       	e.printStackTrace();//解析异常
  	       	inputTime = "";
  	   	  }
  	   	  return inputTime;
	}

	
	//判断今天是否在两个时间之间
    public static boolean isTodayInRange(Date date1, Date date2){
    	//t2在t1之后
     	Calendar c1=Calendar.getInstance();  
     	// True when now falls anywhere from the start of date1's day to the end of date2's day; if
     	// date2's day is before date1's, no instant qualifies and the result is false.
     	c1.setTime(date1); 
  	    c1.set(Calendar.HOUR_OF_DAY, 0);
	    c1.set(Calendar.MINUTE, 0);
	    c1.set(Calendar.SECOND, 0);
	    c1.set(Calendar.MILLISECOND, 0);

     	Calendar c2=Calendar.getInstance();  
     	c2.setTime(date2); 
  	    c2.set(Calendar.HOUR_OF_DAY, 23);
	    c2.set(Calendar.MINUTE, 59);
	    c2.set(Calendar.SECOND, 59);
	    c2.set(Calendar.MILLISECOND, 999);

	    Calendar now = Calendar.getInstance();
        long time = now.getTime().getTime(); 
        long time1 = c1.getTime().getTime(); 
        long time2 = c2.getTime().getTime(); 
		// The start bound is cut to midnight and the end bound runs to the last instant of date2's
		// day, so all of date2 counts as in range.
		if(time >= time1 && time <=time2){
	        return true;
		}
        return false;
    }
    
	public static int getDayCount(Date date1, Date date2) {//date2在date1之后的天数
		Calendar cal=Calendar.getInstance();  
		Calendar cal2= Calendar.getInstance();  
		cal.setTime(date1);//开始时间
		cal2.setTime(date2);//结束时间
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal2.set(Calendar.HOUR_OF_DAY,0);
		cal2.set(Calendar.MINUTE,0);
		cal2.set(Calendar.SECOND,0);
		// Milliseconds are not cleared, but each side is cut to whole seconds here; the day count
		// is the difference in seconds divided by one day, rounded toward zero.
		int day = (int) (cal2.getTime().getTime()/1000)-(int) (cal.getTime().getTime()/1000);
		int d=(day/(60*60)/24);
		return d;//date2在date1之后的天数
	}
	
	
	/**
	 * Returns what lies inside a leading "[...]": "[abc]rest" gives "abc", the part
	 * stripBracketPrefix removes; without a leading "[" or any "]" the result is "".
	 */
	public static String getBracketContent(String time){
		String ret="";
		ret=time.trim();
		boolean hasbracket=false;
		if (ret.startsWith("[")){
			hasbracket=true;
		}
		int end=ret.indexOf("]");
		int begin=ret.indexOf("[");
		if (hasbracket&&end!=-1){
			ret=ret.substring(begin+1, end);
		}else{
			ret="";
		}
		return ret;
	}
	
	/**
	 * Whole days from date1 to date2 after cutting both to midnight, positive when date2's day is
	 * later; same arithmetic as getDaysBetweenStrings but on Date values.
	 */
	public static int daysBetween(Date date1, Date date2){
		Calendar d1=Calendar.getInstance();
		d1.setTime(date1);
		d1.set(Calendar.HOUR_OF_DAY, 0);
		d1.set(Calendar.MINUTE, 0);
		d1.set(Calendar.SECOND, 0);
		d1.set(Calendar.MILLISECOND, 0);
		Calendar d2=Calendar.getInstance();
		d2.setTime(date2);
		d2.set(Calendar.HOUR_OF_DAY, 0);
		d2.set(Calendar.MINUTE, 0);
		d2.set(Calendar.SECOND, 0);
		d2.set(Calendar.MILLISECOND, 0);
		long duration=(d2.getTime().getTime() - d1.getTime().getTime()) / (1000 * 60 * 60 * 24);
		return (int)duration;
    }
	
	/**
	 * Next day of a "yyyy/MM/dd" date. The lenient Calendar carries a day past the month's end
	 * over, so the 31st of a 31-day month becomes the 1st of the next.
	 */
	public static String getNextDaySlash(String date) {
		Calendar cal=Calendar.getInstance();
    	Date dt=null;
    	SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd");
    	try {
    		dt = simpleDate.parse(date);
    	} catch (ParseException e1) {
    		e1.printStackTrace();
    	}
    	cal.setTime(dt);
    	cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
       	dt=cal.getTime();
        String tomorrow = simpleDate.format(dt);
        return tomorrow;
    }
	/**
	 * Moves date by n days, read and written with formatStr; negative n goes back. Other fields in
	 * the pattern, such as a time of day, keep their values.
	 */
	public static String shiftDate(String formatStr, String date,int n){
		Calendar cal=Calendar.getInstance();
    	Date dt=null;
    	SimpleDateFormat simpleDate = new SimpleDateFormat(formatStr);
    	try {
    		dt = simpleDate.parse(date);
    	} catch (ParseException e1) {
    		e1.printStackTrace();
    	}
    	cal.setTime(dt);
    	cal.set(Calendar.DATE, cal.get(Calendar.DATE) + n);
       	dt=cal.getTime();
        String tomorrow = simpleDate.format(dt);
        return tomorrow;
    }
	/**
	 * Dashed "yyyy-MM-dd" form of getNextDaySlash.
	 */
	public static String getNextDay(String date) {
		Calendar cal=Calendar.getInstance();
    	Date dt=null;
    	SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
    	try {
    		dt = simpleDate.parse(date);
    	} catch (ParseException e1) {
    		e1.printStackTrace();
    	}
    	cal.setTime(dt);
    	cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
       	dt=cal.getTime();
        String tomorrow = simpleDate.format(dt);
        return tomorrow;
    }
	//输入：yyyy-MM-dd HH:mm
	public static String getEndTime(String beginTime) {
		String dayAfter = "";
		// Reads the hour at positions 11 to 13 of "yyyy-MM-dd HH:mm" and returns the time one hour
		// later in the same layout.
		int begtime_h=Integer.parseInt(beginTime.substring(11, 13));
		// At hour 23 the date moves to the next day and the hour wraps to "00", so "yyyy-MM-dd
		// 23:45" becomes the next date followed by " 00:45".
		if(begtime_h==23){
			dayAfter=getNextDay(beginTime.substring(0, 10));//加一天 
			dayAfter+=" 00"+beginTime.substring(13, beginTime.length());
			Logger.d("dayAfter="+dayAfter);
		}else{
			// Otherwise the hour is raised in place and padded to two digits: "08:15" becomes
			// "09:15", "09:30" becomes "10:30".
			dayAfter=beginTime.substring(0,11)
					+(Integer.parseInt(beginTime.substring(11, 13))+1<10?
					("0"+(Integer.parseInt(beginTime.substring(11, 13))+1)):
						(Integer.parseInt(beginTime.substring(11, 13))+1))
					+beginTime.substring(13, beginTime.length());
		}
		
		return dayAfter;
	}
	//输入： date 格式 yyyy-MM-dd HH:mm:ss
    public static String addSeconds(String date, int seconds){
		Calendar cal=Calendar.getInstance();
    	Date dt=null;
    	SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
    		dt = simpleDate.parse(date);
    	} catch (ParseException e1) {
    		e1.printStackTrace();
    	}
    	cal.setTime(dt);
    	// A SECOND value beyond 59 is normalised by the lenient Calendar into minutes, hours and
    	// days: 10:00:50 plus 20 gives 10:01:10; negative counts go back.
    	cal.set(Calendar.SECOND, cal.get(Calendar.SECOND) + seconds);
       	dt=cal.getTime();
        String tomorrow = simpleDate.format(dt);
        return tomorrow;
    }
    /**
     * Starts the activity only for a non-null intent; null is silently ignored, unlike
     * startActivityForResult above, which shows an alert.
     */
    public static void launch(Activity activity, Intent intent) {
 	   if(intent!=null){
 		   activity.startActivity(intent);
 	   }
    }
   


    /**
     * 将给定的日子转时间戳
     *
     * @return 时间戳
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 格式化日期
     *
     * @param dt            需要格式化的日期
     * @param formatPattern 格式化的模板
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date dt, String formatPattern) {
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        return df.format(dt);
    }

    /**
     * 格式化时间戳
     *
     * @param millis        时间戳毫秒值
     * @param formatPattern 格式化的模板
     * @return 格式化后的日期字符串
     */
    public static String format(long millis, String formatPattern) {
        return formatDate(new Date(millis), formatPattern);
    }

    /** Millis of text read with pattern; 0 when it does not parse. */
    public static long toMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (Exception e) {
            // Zero doubles as the failure value, so unparseable text cannot be told apart from the
            // epoch instant.
            return 0;
        }
    }

    /** True while the time read with pattern is not yet past. */
    public static boolean isValid(String time, String pattern) {
        // Text that fails to parse yields 0, which lies in the past, so it counts as not valid.
        return toMillis(time, pattern) >= System.currentTimeMillis();
    }

    /** 1 to 7 as 一 to 日, for "星期" labels; "" outside that range. */
    public static String weekName(int day) {
        String[] names = {"一", "二", "三", "四", "五", "六", "日"};
        return day >= 1 && day <= 7 ? names[day - 1] : "";
    }

    /** Millis, as text, of a "yyyy-MM-dd[ HH:mm[:ss]]" time read by parseDate. */
    public static String toTimestamp(String time) {
        // When parseDate returns null (unsupported length or bad text), getTime throws
        // NullPointerException.
        return String.valueOf(parseDate(time).getTime());
    }

    /**
     * A note's week list (zcxx) in the form the timetable screens compare and send: each week
     * zero-padded to two digits and ended with ";", in ascending order, e.g. "03;12;". Weeks may
     * come separated by ";", "," or spaces and as ranges "1-4"; text with no week number is
     * returned as given.
     */
    public static String formatZcxx(String zcxx) {
        if (zcxx == null) {
            return "";
        }
        // A TreeSet keeps the weeks ascending and drops repeats, so "3,1,3" gives "01;03;".
        java.util.TreeSet<Integer> weeks = new java.util.TreeSet<Integer>();
        // "周" is removed first; separators are runs of ";", ",", the full-width "，" or whitespace.
        for (String part : zcxx.replace("周", "").split("[;,，\\s]+")) {
            try {
                // A range adds every week from start to end: "1-3" adds 1, 2 and 3. A reversed
                // range adds nothing, and a part that is not a number, or a range missing a side,
                // throws and is skipped by the catch.
                if (part.contains("-")) {
                    String[] range = part.split("-");
                    int start = Integer.parseInt(range[0].trim());
                    int end = Integer.parseInt(range[1].trim());
                    for (int i = start; i <= end; i++) {
                        weeks.add(i);
                    }
                } else if (part.trim().length() > 0) {
                    weeks.add(Integer.parseInt(part.trim()));
                }
            } catch (Exception e) {
                // not a week number
            }
        }
        // With no week parsed, the original text is returned rather than an empty string.
        if (weeks.isEmpty()) {
            return zcxx;
        }
        StringBuilder result = new StringBuilder();
        for (int week : weeks) {
            // Only one-digit weeks are padded, so week 12 stays "12" and a three-digit week keeps
            // three digits.
            result.append(week < 10 ? "0" + week : "" + week).append(";");
        }
        return result.toString();
    }
}
