/*
 * Plain data holder for one download thread's byte range and progress, with a toString that prints
 * every field.
 */
package net.zendezo;

/*每一个线程的信息数据，用于封装线程的id，对应的下载url，开始的位置，结束的位置，以及已经下载完成的文件大小*/
public  class ThreadInfo{
    public int id;				// 线程id
    public String url;			// url（下载地址）
    public int threadStart;		// 下载开始的位置
    public int threadEnd;		// 下载结束的位置，或者理解为下载多长
    public int finished;		// 已经完成下载的文件的大小
    public String saveUrl;      //保存在本地的Url

    @Override
    public String toString() {
        // The labels use thread_start, thread_end and saveurl rather than the field names, so
        // anything matching this text must use these labels.
        return "ThreadInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", thread_start=" + threadStart +
                ", thread_end=" + threadEnd +
                ", finished=" + finished +
                ", saveurl='" + saveUrl + '\'' +
                '}';
    }
}
