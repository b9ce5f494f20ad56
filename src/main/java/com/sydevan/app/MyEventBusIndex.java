/*
 * Maps each subscriber class to a ready-made list of its handler methods, so EventBus can read
 * handlers from this table instead of scanning classes by reflection. The static initializer fills
 * SUBSCRIBER_INDEX once through putIndex, and afterwards getSubscriberInfo only reads it. Each
 * entry names a handler by string, with its event type, thread mode, priority and sticky flag.
 * EventBus looks up the real method by that name and parameter type when the class registers, so a
 * renamed or retyped handler must be changed here too.
 */
package com.sydevan.app;

import com.sydevan.app.entity.FilterSelectEvent;
import com.sydevan.app.event.ChangeTabEvent;
import com.sydevan.app.event.ChooseAuntEvent;
import com.sydevan.app.event.CommentScoreSuccessEvent;
import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.event.LoginSuccessToPageEvent;
import com.sydevan.app.event.OnPayClickEvent;
import com.sydevan.app.event.PaySuccessEvent;
import com.sydevan.app.event.PostReasonEvent;
import com.sydevan.app.event.RefreshOrderFragmentEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.event.ToggleDrawerEvent;
import com.sydevan.app.helper.EventBusManager;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailFragment;
import com.sydevan.app.ui.feature.auntList.AuntListActivity;
import com.sydevan.app.ui.feature.auntList.AuntListFragment;
import com.sydevan.app.ui.feature.cityContact.CityContactActivity;
import com.sydevan.app.ui.feature.orderDetail.OrderDetailFragment;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.orderpage.OrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index mapping each subscriber class to its subscriber methods. */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only during class initialization, so
     * later lookups never overlap a write.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The five-argument entries set thread mode POSTING, priority 1 and not sticky. The
        // two-argument entries default to POSTING, priority 0 and not sticky. So for the
        // choose-aunt, pay-click and post-reason events, this fragment's handlers run before
        // priority-0 handlers on the same thread mode. The true flag tells EventBus to also
        // consult entries for the subscriber's superclasses.
        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.orderDetail.OrderDetailFragment.class,
                true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseAuntEvent", ChooseAuntEvent.class, ThreadMode.POSTING, 1, false),
            new SubscriberMethodInfo("onCommentScoreEvent", CommentScoreSuccessEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
            new SubscriberMethodInfo("onPayClickEvent", OnPayClickEvent.class, ThreadMode.POSTING, 1, false),
            new SubscriberMethodInfo("onPostReasonEvent", PostReasonEvent.class, ThreadMode.POSTING, 1, false),
        }));

        // CityContactActivity and HomeFragment each have a handler for LocationSuccessEvent, so
        // one post reaches both while both are registered.
        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.cityContact.CityContactActivity.class,
                true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLocationSuccessEvent", LocationSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.HomeActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSetTabEvent", ChangeTabEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.auntDetail.AuntDetailFragment.class,
                true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginSuccessToPageEventEvent", LoginSuccessToPageEvent.class),
        }));

        // MineFragment and OrderFragment both handle TabChangedEvent, so a single tab-change post
        // reaches each of them that is registered.
        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.fragment.MineFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginChangedEvent", LoginStatusChangedEvent.class),
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
        }));

        // Subscribes EventBusManager to posts whose event object is itself an EventBusManager,
        // delivered on the main thread because of ThreadMode.MAIN.
        putIndex(new SimpleSubscriberInfo(com.sydevan.app.helper.EventBusManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", com.sydevan.app.helper.EventBusManager.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.auntList.AuntListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("toggleDrawer", ToggleDrawerEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.feature.auntList.AuntListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterSelect", FilterSelectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.fragment.HomeFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLocationSuccessEvent", LocationSuccessEvent.class),
        }));

        // Listens to the same payment, comment, aunt and reason events as OrderDetailFragment; an
        // open OrderDetailFragment takes the aunt, pay and reason events first (priority 1) and
        // cancels their delivery, so one post sends one request.
        putIndex(new SimpleSubscriberInfo(com.sydevan.app.ui.fragment.orderpage.OrderFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
            new SubscriberMethodInfo("onChooseAuntEvent", ChooseAuntEvent.class),
            new SubscriberMethodInfo("onCommentScoreEvent", CommentScoreSuccessEvent.class),
            new SubscriberMethodInfo("onWeiPayEvent", PaySuccessEvent.class),
            new SubscriberMethodInfo("onPayClickEvent", OnPayClickEvent.class),
            new SubscriberMethodInfo("onPostReasonEvent", PostReasonEvent.class),
            new SubscriberMethodInfo("onRefreshEvent", RefreshOrderFragmentEvent.class),
        }));

    }

    /**
     * A second call for the same subscriber class would replace the earlier entry, because the map
     * key is the class object.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup uses the exact class, so a subclass with no entry of its own gets null here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus that this index has nothing for the class, which leaves the
            // class to other indexes or to reflection.
            return null;
        }
    }
}
