/*
 * Static helpers that build timestamp and seven-digit random strings and format raw amounts and
 * compact order times for display; the public static fields are shared process-wide, and these
 * methods never read or write them.
 */
package com.dorlalia.activity_kb_common.ui.yinlian;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PaymentUtils  {
    public static String orderTime;
    public static String orderNo;
    public static Map<String,Integer> statusCodes=new HashMap<>();
    public static String merchantCode="315501";

    public static String currentSecondStamp(){
        // Creating a formatter per call avoids sharing one SimpleDateFormat across threads.
        SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
        String time=format.format(new Date(System.currentTimeMillis()));
        return time;
    }

    public static String currentMillisStamp(){
        SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time=format.format(new Date(System.currentTimeMillis()));
        return time;
    }

    public static String randomDigits(){
        String str="0123456789";
        StringBuffer sb=new StringBuffer();
        int r;
        for(int i=0;i<7;i++){
            // r is 0 to 9 since Math.random() is below 1; returning a string keeps leading zeros.
            r=(int)(Math.random()*10);
            sb.append(str.charAt(r));
        }
        return sb.toString();
    }

    // The last two digits of the amount are the decimal places
    public static String formatAmount(String tranAmt){
        String amount="0.00";
        if(tranAmt==null||tranAmt.length()<1){
            return "¥ "+"0.00";
        } else{
            // For example, "123456" gives tail "56" and head "1,234", so the result is "¥
            // 1,234.56". For "56" the head substring is empty, parsing throws and head stays "0",
            // giving "¥ 0.56"; a single digit "5" gives "¥ 0.05" the same way.
            String tail=tranAmt.length()>=2?tranAmt.substring(tranAmt.length()-2,tranAmt.length()):"0"+tranAmt;
            String head="0";
            try{
                double doubleAmount=Double.parseDouble(tranAmt.substring(0,tranAmt.length()-2));
                head=new DecimalFormat("###,###").format(doubleAmount);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            amount="¥ "+head+"."+tail;

        }
        return amount;
    }

    public static String formatOrderTime(String orderTime){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        try{
            Date date=simpleDateFormat.parse(orderTime);
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time=format.format(date);
            return time;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }


}
