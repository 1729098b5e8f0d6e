/*
 * Serializable record of one download task: its id, file name, length, source link and local save
 * path.
 */
package net.zendezo;

import java.io.Serializable;

//用于封装文件的id，名字，下载地址
public class FileInfo implements Serializable {

    public int id;              //保存此下载任务的id
    public String fileName;
    public int length;
    public String url;          //对应的链接
    public String savePath;     //下载的文件的保存位置
}
