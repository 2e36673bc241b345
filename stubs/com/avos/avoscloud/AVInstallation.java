// Stand-in for the LeanCloud SDK's AVInstallation (com.avos.avoscloud): this device's _Installation row.
package com.avos.avoscloud;

public class AVInstallation extends AVObject {
    public AVInstallation() {
        super("_Installation");
    }

    public static AVInstallation getCurrentInstallation() {
        return LocalStore.get().installation;
    }

    @Override
    public void save() throws AVException {
        super.save();
        if (this == LocalStore.get().installation) {
            LocalStore.get().setInstallationId(objectId);
        }
    }
}
