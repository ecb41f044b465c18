// Stand-in for the LeanCloud client's GetCallback (no registry serves it).
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {

    public abstract void done(T object, AVException e);
}
