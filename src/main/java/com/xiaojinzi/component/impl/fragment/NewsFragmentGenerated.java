/*
 * Registers nine fragment factories for the news host with FragmentManager, keyed by strings of
 * mixed styles: some dotted, some with underscores, some plain lowercase. onCreate registers them,
 * onDestroy unregisters the same nine keys, and getFragmentNameSet returns them. The three lists
 * have to stay in step when a fragment is added, removed or renamed. Every factory follows one
 * pattern: a null Bundle is replaced by an empty one, a new fragment is constructed, and the
 * bundle becomes its arguments.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.newscomponet.fragment.AllMediaFragment;
import com.teltavia.newscomponet.fragment.ConvenienceSearchListFragment;
import com.teltavia.newscomponet.fragment.LiveNewsFragment;
import com.teltavia.newscomponet.fragment.NEWS_NORMAL_TOP_PLFFragment;
import com.teltavia.newscomponet.fragment.NewsFMListFragment;
import com.teltavia.newscomponet.fragment.NewsListFragment;
import com.teltavia.newscomponet.fragment.NewsMixFragment;
import com.teltavia.newscomponet.fragment.RadioTvChannelGridFragment;
import com.teltavia.newscomponet.search.NewsSearchListFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class NewsFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The key is the lookup string callers pass to FragmentManager, and it need not resemble
        // the fragment class name, as this pairing shows.
        FragmentManager.register("quanmeiti", new Function1<Bundle, AllMediaFragment>() {
            @Override
            public AllMediaFragment apply(Bundle t) {
                // Replacing null with an empty Bundle means the fragment always receives non-null
                // arguments, even when a caller asks for it with no data.
                if (t == null) {
                    t = new Bundle();
                }
                AllMediaFragment fragment = new AllMediaFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        // Keys may contain dots; here they are stored and removed as plain strings, and the dots
        // carry no structure in this class.
        FragmentManager.register("newsconvenience.search.result", new Function1<Bundle, ConvenienceSearchListFragment>() {
            @Override
            public ConvenienceSearchListFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                ConvenienceSearchListFragment fragment = new ConvenienceSearchListFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("live_news_fragment", new Function1<Bundle, LiveNewsFragment>() {
            @Override
            public LiveNewsFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                LiveNewsFragment fragment = new LiveNewsFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("newsfmlistfragment", new Function1<Bundle, NewsFMListFragment>() {
            @Override
            public NewsFMListFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                NewsFMListFragment fragment = new NewsFMListFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        // Keys with a news. prefix sit beside ones without it, and all nine share the host from
        // getHost regardless of prefix.
        FragmentManager.register("news.newslistfragment", new Function1<Bundle, NewsListFragment>() {
            @Override
            public NewsListFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                NewsListFragment fragment = new NewsListFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("news.newsmixfragment", new Function1<Bundle, NewsMixFragment>() {
            @Override
            public NewsMixFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                NewsMixFragment fragment = new NewsMixFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        // The key differs in case from the class name, so it must be written exactly this way in
        // onCreate, onDestroy and getFragmentNameSet.
        FragmentManager.register("news_normal_top_plf", new Function1<Bundle, NEWS_NORMAL_TOP_PLFFragment>() {
            @Override
            public NEWS_NORMAL_TOP_PLFFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                NEWS_NORMAL_TOP_PLFFragment fragment = new NEWS_NORMAL_TOP_PLFFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("news.channelfragment", new Function1<Bundle, RadioTvChannelGridFragment>() {
            @Override
            public RadioTvChannelGridFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                RadioTvChannelGridFragment fragment = new RadioTvChannelGridFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        // This fragment comes from a different package than the other eight but is registered
        // under the same host.
        FragmentManager.register("news.newssearchlistfragment", new Function1<Bundle, NewsSearchListFragment>() {
            @Override
            public NewsSearchListFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                NewsSearchListFragment fragment = new NewsSearchListFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the same nine keys registered in onCreate, in the
        // same order.
        FragmentManager.unregister("quanmeiti");
        FragmentManager.unregister("newsconvenience.search.result");
        FragmentManager.unregister("live_news_fragment");
        FragmentManager.unregister("newsfmlistfragment");
        FragmentManager.unregister("news.newslistfragment");
        FragmentManager.unregister("news.newsmixfragment");
        FragmentManager.unregister("news_normal_top_plf");
        FragmentManager.unregister("news.channelfragment");
        FragmentManager.unregister("news.newssearchlistfragment");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        // The keys are not prefixed with this value; a key's own news. prefix is just part of its
        // string.
        return "news";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new HashSet is built per call, so each caller gets its own set. HashSet keeps no
        // order, so iteration does not follow registration order.
        HashSet<String> set = new HashSet<>();
        set.add("quanmeiti");
        set.add("newsconvenience.search.result");
        set.add("live_news_fragment");
        set.add("newsfmlistfragment");
        set.add("news.newslistfragment");
        set.add("news.newsmixfragment");
        set.add("news_normal_top_plf");
        set.add("news.channelfragment");
        set.add("news.newssearchlistfragment");
        return set;
    }

}
