// Replacement of the Luban library: per file, onStart, then onSuccess with the compressed (or
// untouched) file or onError; called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
