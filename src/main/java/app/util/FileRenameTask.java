/*
 * Runs on the main thread once FileResponseCallback has written the temp file. It renames the file
 * to the owner's fileName in the same directory, rewrites the table_file row with flag "t" and
 * calls onComplete. If the rename fails, it calls onFailure and the row keeps flag "f".
 */
package app.util;

import config.Logger;

import java.io.File;

class FileRenameTask implements Runnable {

    final File file;

    final FileResponseCallback owner;


    FileRenameTask(FileResponseCallback owner, File file) {
        this.owner = owner;
        this.file = file;

    }

    @Override
    public void run() {
        String parent = file.getParent();
        File newFile = new File(parent + "/" + this.owner.fileName);
        Logger.d("修改后文件名称是：" + newFile.getName());
        if (file.renameTo(newFile)) {
            Logger.d("修改成功：" + newFile.getName());
        } else {
            Logger.d("修改失败：" + newFile.getName());
            this.owner.callback.onFailure();
            return;
        }

        //更新数据库
        this.owner.manager.database.execSQL("replace into table_file values(?, ?, ?, ?)", new Object[]{this.owner.directory + this.owner.fileName, this.owner.fileName, this.owner.directory, "t"});
        this.owner.callback.onComplete();
    }
}
