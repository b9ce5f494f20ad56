/*
 * Sets process-wide defaults at startup. The static block configures pull-to-refresh layouts
 * before any is created. onCreate stores the instance, may create the location service, and runs
 * initSDK, which sets up image loading, the event bus, a crash screen, two separate HTTP stacks
 * (OkGo and a shared Retrofit instance) and the video player backend.
 */
package com.sydevan.app.common;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.LogUtils;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.retrofit.converter.GsonConverterFactory;
import com.sydevan.app.helper.DynamicTimeFormat;
import com.sydevan.app.helper.EventBusManager;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CrashActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.widget.baidulocation.BDLocationService;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.obnovia.retrofit.CallAdapterFactory;
import com.obnovia.retrofit.DownloadCallAdapterFactory;
import com.obnovia.retrofit.FullLoggingInterceptor;
import com.obnovia.retrofit.RetrofitFactory;
import com.obnovia.view.EasyView;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public final class MyApplication extends Application {

    /**
     * Created by initBaidu(), which runs once the user agreement is accepted; null before that.
     */
    public BDLocationService locationService;
    /**
     * Assigned in onCreate, so it is null before the framework creates the application.
     */
    public static MyApplication application;

    static {
        //兼容低版本矢量图用法
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //初始化刷新布局的默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                //是否在列表滚动到底部时自动加载更多
                layout.setEnableAutoLoadMore(true);
                //是否启用越界拖动（仿苹果效果）优先级 >= 2
                layout.setEnableOverScrollDrag(false);
                //是否启用越界回弹
                layout.setEnableOverScrollBounce(true);
                //是否在列表不满一页时候开启上拉加载功能
                layout.setEnableLoadMoreWhenContentNotFull(true);
                //是否在刷新完成时滚动列表显示新的内容
                layout.setEnableScrollContentWhenRefreshed(true);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Supplies the header only for layouts that don't set one of their own.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色（优先级第二低，可以覆盖 DefaultRefreshInitializer 的配置）
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorPrimaryDark);
                // The %s in the pattern is replaced by the last refresh time, which
                // DynamicTimeFormat formats.
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // When the agreement still has to be shown, location setup is skipped here, and
        // locationService stays null until initBaidu is called.
        if (!LoginHelper.isShowUserAgreement()) {
            initBaidu();
        }

        initSDK(this);
        LogUtils.e("Application 执行");
    }

    /**
     * Builds each library's global state from the given Application. A second call would add the
     * Logger adapter again and replace RetrofitFactory.DEFAULT.
     */
    public static void initSDK(Application application) {
        // 初始化 网络图片加载库
        ImageLoader.init(application);
        // 初始化事件总线
        EventBusManager.init();
        // 异常处理
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .trackActivities(true) //是否捕获记录Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .restartActivity(HomeActivity.class) //重启的activity
                .errorActivity(CrashActivity.class) //发生错误跳转的activit
                .apply();
        // OkGo and Retrofit get separate OkHttpClient instances, so the cookies, 60-second
        // timeouts and retries set for OkGo don't apply to Retrofit requests.
        initOkGo(application);
        initHttp(application);
        // Every GSY video player created after this call plays through the ExoPlayer-based
        // manager.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    private static void initHttp(Application application) {
        EasyView.init(application);
        // 日志适配器，isLoggable 返回 false，不输出日志
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .tag("OKHTTP_LOG")
                .methodCount(1)
                .showThreadInfo(false)
                .build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        // The interceptor formats full request and response bodies and passes each message to
        // Logger.d, which routes it through the adapter above.
        final FullLoggingInterceptor interceptor = new FullLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.d(message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // As a network interceptor, it sees requests as they are actually sent, after OkHttp adds
        // its own headers and follows redirects. No timeouts are set, so OkHttp's 10-second
        // defaults apply.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build();

        // The base URL is read only once here, so a later change to ApiUrl.getUrl() won't reach
        // this instance unless it is rebuilt. Call adapter factories are asked in the order they
        // were added, so CallAdapterFactory gets first choice before DownloadCallAdapterFactory.
        RetrofitFactory.DEFAULT = new Retrofit.Builder()
                .baseUrl(ApiUrl.getUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(CallAdapterFactory.INSTANCE)
                .addCallAdapterFactory(DownloadCallAdapterFactory.INSTANCE)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * With REQUEST_FAILED_READ_CACHE, each request goes to the network first and falls back to the
     * cached copy only if it fails. In OkGo, a cache time of -1 means cached entries never expire.
     */
    private static void initOkGo(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptor = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("OkGo");        //log打印级别，决定了log显示的详细程度
        // NONE turns off OkGo's request logging, so the color level below has no effect unless the
        // print level is raised.
        loggingInterceptor.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.WARNING);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        // Cookies are stored in a database, so sessions the server sets survive app restarts. Only
        // OkGo requests use this jar.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));
        //必须调用初始化
        OkGo.getInstance().init(application)
                //必须设置OkHttpClient
                .setOkHttpClient(builder.build())
                //全局统一缓存模式
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                //全局统一缓存时间
                .setCacheTime(-1)
                //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
                .setRetryCount(3);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Each call replaces locationService with a new instance tied to the application context, not
     * to an activity.
     */
    public void initBaidu() {
        locationService = new BDLocationService(getApplicationContext());
    }

}
