/*
 * Pairs an empty view marker with a presenter whose one call takes a refresh-or-append flag.
 */
package com.sydevan.app.ui.feature.commentList;

import com.sydevan.app.mvp.IMvpView;

public final class CommentContract {

    public interface View extends IMvpView {

    }

    public interface Presenter {
        void getServerData(boolean isRefresh);
    }
}
