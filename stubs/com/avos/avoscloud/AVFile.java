// Stand-in for the LeanCloud SDK's AVFile (com.avos.avoscloud): a _File row of the local store whose
// bytes are kept in the store's folder.
package com.avos.avoscloud;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Reads the bytes on the calling thread inside getDataInBackground and only posts the callback
 * afterwards, unlike the SDK, which fetches file data off the calling thread.
 */
public class AVFile {
    private String name;
    private String objectId;
    private File localFile;

    private AVFile() {
    }

    public static AVFile withAbsoluteLocalPath(String name, String absolutePath) throws FileNotFoundException {
        File f = new File(absolutePath);
        if (!f.isFile()) {
            throw new FileNotFoundException(absolutePath);
        }
        AVFile file = new AVFile();
        file.name = name;
        file.localFile = f;
        return file;
    }

    public static AVFile withAVObject(AVObject row) {
        AVFile file = new AVFile();
        file.name = row.getString("name");
        file.objectId = row.getObjectId();
        return file;
    }

    public void save() throws AVException {
        if (objectId != null) {
            return;
        }
        AVObject row = new AVObject("_File");
        row.put("name", name);
        row.save();
        try {
            Files.copy(localFile.toPath(), LocalStore.get().fileData(row.objectId).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LocalStore.get().delete("_File", row.objectId);
            throw new AVException("cannot store " + localFile + ": " + e);
        }
        objectId = row.objectId;
    }

    public byte[] getData() throws AVException {
        try {
            return Files.readAllBytes(LocalStore.get().fileData(objectId).toPath());
        } catch (IOException e) {
            throw new AVException("no data for file " + objectId);
        }
    }

    public void getDataInBackground(final GetDataCallback callback) {
        byte[] data = null;
        AVException error = null;
        try {
            data = getData();
        } catch (AVException e) {
            error = e;
        }
        final byte[] d = data;
        final AVException e = error;
        LocalStore.post(() -> callback.done(d, e));
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }
}
