/*
 * Shows a grid of files, each cell with its name and an icon chosen from the end of its name.
 * addFile appends a file and redraws, while getFiles and getFilePaths hand the list back. Unless
 * deleteMode is "nodelete", tapping a cell opens a delete dialog through FileItemClickListener,
 * and its confirm handler removes the file from this adapter's list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import config.DrawableUtil;

public class FileAdapter extends BaseAdapter {

    /**
     * These fields are package-private so that the listener classes in this package can read
     * context and files directly.
     */
    LayoutInflater inflater;
    ArrayList<File> files;
    Context context;
    FileAdapterListener listener;
    /**
     * Empty by default, which leaves cells deletable; only the exact value "nodelete" turns the
     * tap off.
     */
    String deleteMode="";
    Integer flag=0;
    public FileAdapter(Context context,FileAdapterListener listener) {
        this.context = context;
        files=new ArrayList<>();
        this.listener=listener;
        inflater = LayoutInflater.from(context);
    }

    public void addFile(File file){
        files.add(file);
        this.notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, with paths in the same order as files.
     */
    public List<String> getFilePaths(){
        List<String> filePaths=new ArrayList<>();
        if(files!=null){
            for(File file:files){
                filePaths.add(file.getPath());
            }
        }
       return filePaths;
    }


    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private int i=0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a fresh view on every call and ignores convertView, so no earlier icon or
        // listener carries over.
        final View view = inflater.inflate(R.layout.gridview_file_xml,null);
        ImageView file_mode = (ImageView)view.findViewById(R.id.img);
        TextView tv= (TextView)view.findViewById(R.id.text);
        tv.setText(files.get(position).getName());

        // Names are lower-cased first, so "Report.PDF" matches the pdf branch. The first matching
        // branch wins, and any other ending falls through to the generic icon.
        if(files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("pdf")){
            file_mode.setBackground(DrawableUtil.getDrawable(context, R.drawable.icpdf));
        }else if(files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("doc")||files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("docx")){
            file_mode.setBackground(DrawableUtil.getDrawable(context,R.drawable.icword));
        }else if(files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("xls")||files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("xlsx")){
            file_mode.setBackground(DrawableUtil.getDrawable(context,R.drawable.icexcel));
        }else if(files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("txt")||files.get(position).getName().toLowerCase(Locale.ROOT).endsWith("xml")){
            file_mode.setBackground(DrawableUtil.getDrawable(context, R.drawable.icnote));
        }else{
            file_mode.setBackground(DrawableUtil.getDrawable(context, R.drawable.icqt));
        }


        if(!deleteMode.equals("nodelete")){
            // Each draw binds a listener to this position, which the confirm handler later uses to
            // remove the file.
            view.setOnClickListener(new FileItemClickListener(this,position));
        }

        return view;
    }


    /**
     * Returns the live list, so changes the caller makes show up in the grid after the next
     * redraw.
     */
    public ArrayList<File> getFiles() {
        return files;
    }

    public interface FileAdapterListener{

    }
}
