/*
 * Builds CustomDialog prompts through CustomDialog.CustomDialogBuilder with one or two buttons, an
 * optional message and an optional setMargin value. Each method returns the dialog without showing
 * it, so the caller must call show. Every button listener runs the caller's action when it is not
 * null and then cancels the dialog. Every returned dialog has setCancelable(false) applied.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

// 弹出提示框工厂类
public class DialogFactory {

    /**
     * Run when its button is pressed; it takes no arguments, so any data it needs must be held by
     * the implementation.
     */
    public interface DialogAction{
        void onAction();
    }

    // 创建一个对话框
    public static CustomDialog createDialog(Context context, String msg, String text, final DialogAction action){
        // msg becomes the dialog title, not its body, and text labels the single positive button;
        // a null action leaves the button as a plain close.
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context).setTitle(msg).
                setPositiveButton(text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                           // The action runs before cancel, so if it throws, the cancel call below
                           // is skipped.
                           if(action != null)
                               action.onAction();
                           dialog.cancel();
                    }
                }).
                create();
        // Applied after create, on the built dialog; all five factory methods here do the same.
        customDialog.setCancelable(false);
        return customDialog;
    }

    // 创建一个带标题和内容的提示框，点确定时交给listener处理
    public static CustomDialog createTitledDialog(Context context, String title, String message, final View.OnClickListener listener){
        // Unlike createDialog, title and message go to separate builder fields, and the button
        // label is fixed to a confirm word rather than passed in.
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context).setTitle(title).
                setMessage(message).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The View listener is used as a plain callback and receives a null View,
                        // so it must not use its argument.
                        if(listener != null)
                            listener.onClick(null);
                        dialog.cancel();
                    }
                }).
                create();
        customDialog.setCancelable(false);
        return customDialog;
    }

    // 创建一个对话框(带整型参数)
    public static CustomDialog createDialogWithIcon(Context context, String msg, String text, final DialogAction action, int drawable){
        // Same as createDialog, except the int named drawable is passed to setMargin on the
        // builder before the button is added.
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context).setTitle(msg).
                setMargin(drawable).
                setPositiveButton(text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(action != null)
                            action.onAction();
                        dialog.cancel();
                    }
                }).
                create();
        customDialog.setCancelable(false);
        return customDialog;
    }

    // 创建一个双按钮对话框
    public static CustomDialog createTwoButtonDialog(Context context, String msg, String text1, final DialogAction action1,String text2, final DialogAction action2){
        // text1 and action1 make the positive button, text2 and action2 the negative one; each
        // listener checks only its own action for null, so either action may be omitted on its
        // own.
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context).setTitle(msg).
                setPositiveButton(text1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(action1 != null)
                            action1.onAction();
                        dialog.cancel();
                    }
                }).
                setNegativeButton(text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(action2 != null)
                            action2.onAction();
                        dialog.cancel();
                    }
                }).
                create();
        customDialog.setCancelable(false);
        return customDialog;
    }

    // 创建一个双按钮对话框(带整型参数)
    public static CustomDialog createTwoButtonDialogWithIcon(Context context, String msg, String text1, final DialogAction action1,String text2, final DialogAction action2, int drawable){
        // Combines the two-button layout with the setMargin value; button handling matches
        // createTwoButtonDialog.
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context).setTitle(msg).
                setMargin(drawable).
                setPositiveButton(text1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(action1 != null)
                            action1.onAction();
                        dialog.cancel();
                    }
                }).
                setNegativeButton(text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(action2 != null)
                            action2.onAction();
                        dialog.cancel();
                    }
                }).
                create();
        customDialog.setCancelable(false);
        return customDialog;
    }

}
