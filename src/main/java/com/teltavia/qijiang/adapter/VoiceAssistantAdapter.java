/*
 * Feeds a chat-style RecyclerView for a voice assistant, where each VoiceAssistantInfo's type
 * picks one of five row layouts: a left text bubble, a right text bubble with the user's avatar, a
 * paged news card, a paged violation card, or a default menu row. The list reference, the avatar
 * URL and the choice callback are shared state set through the constructor and setters, and
 * refreshAdapter and setUserAvatarUrl redraw every row. News and violation rows split their items
 * into pages of up to three. Each page is a fragment in a per-row ViewPager, with a matching row
 * of indicator dots. The host must be a FragmentActivity because those pagers use its support
 * fragment manager.
 */
package com.teltavia.qijiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.bean.response.VoiceAssistantInfo;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.fragement.AssistantNewsFragment;
import com.teltavia.qijiang.fragement.AssistantWzFragment;
import com.teltavia.qijiang.holder.VoiceAssistantDefHolder;
import com.teltavia.qijiang.holder.VoiceAssistantLeftViewHolder;
import com.teltavia.qijiang.holder.VoiceAssistantNewsViewHolder;
import com.teltavia.qijiang.holder.VoiceAssistantRightViewHolder;
import com.teltavia.qijiang.holder.VoiceAssistantWzViewHolder;
import com.teltavia.qijiang.interfacer.VoiceAssistantChooseClick;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：语音助手聊天列表适配器
 */

public class VoiceAssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference, so later changes to it show only after the next
     * notify call.
     */
    private List<VoiceAssistantInfo> voiceAssistantInfoList;
    private VoiceAssistantChooseClick chooseClick;
    /**
     * Empty, or null if the setter passes null, makes right-hand rows show the bundled default
     * head drawable.
     */
    private String userAvatarUrl;
    private FragmentActivity mContext;

    public VoiceAssistantAdapter(FragmentActivity context, List<VoiceAssistantInfo> voiceAssistantInfoList) {
        this.mContext = context;
        this.voiceAssistantInfoList = voiceAssistantInfoList;
        // Reads the stored user row with id 1 to seed the avatar. If no row exists or it has no
        // image URL, the field falls back to an empty string, so binding picks the default
        // drawable.
        UserDao userDao=new UserDao(context);
        UserClass currentUserInfo=userDao.queryForId(1);
        if(currentUserInfo!=null&&!TextUtils.isEmpty(currentUserInfo.getImg_url()))
        {
            this.userAvatarUrl=currentUserInfo.getImg_url();
        }else
        {
            this.userAvatarUrl="";
        }
    }
    /**
     * Rebinds every row, not only right-hand ones, so each visible avatar reloads with the new
     * URL.
     */
    public void setUserAvatarUrl(String url){
        this.userAvatarUrl=url;
        notifyDataSetChanged();
    }
    /**
     * Only stores the callback and does not notify, so default rows already bound keep the
     * listeners they had until they are bound again.
     */
    public void setChooseClick(VoiceAssistantChooseClick chooseClick) {
        this.chooseClick = chooseClick;
    }

    /**
     * Swaps in the caller's list and redraws everything. A null list yields zero rows through
     * getItemCount.
     */
    public void refreshAdapter(List<VoiceAssistantInfo> voiceAssistantInfoList) {
        this.voiceAssistantInfoList = voiceAssistantInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type doubles as the view type: 1 is left text, 2 is right text, 3 is the news
        // pager and 4 is the violation pager. onCreateViewHolder sends any other value to the
        // default menu row.
        return voiceAssistantInfoList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the returned view itself.
        if (viewType == 1) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_voice_assistant_adapter_left_text,parent,false);
            return new VoiceAssistantLeftViewHolder(view);
        }else if(viewType==2)
        {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_voice_assistant_adapter_right_text,parent,false);
            return new VoiceAssistantRightViewHolder(view);
        }else if(viewType==3)
        {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_voice_assistant_adapter_news,parent,false);
            return new VoiceAssistantNewsViewHolder(view);
        }else if(viewType==4)
        {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_voice_assistant_adapter_wz,parent,false);
            return new VoiceAssistantWzViewHolder(view);
        }
        else
        {
            // Any type outside 1 to 4, including 0 or negative values, lands here.
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_voice_assistant_adapter_def,parent,false);
            return new VoiceAssistantDefHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches test the holder's class, which always matches the layout chosen in
        // onCreateViewHolder for that view type.
        if (holder instanceof VoiceAssistantDefHolder) {
            final VoiceAssistantDefHolder holder1=(VoiceAssistantDefHolder) holder;
            // Listeners are attached only if a callback was set before this bind. Otherwise the
            // two menu entries do nothing when tapped.
            if(chooseClick!=null)
            {
                // 新闻资讯
                holder1.searchNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseClick.chooseNews();
                    }
                });
                // 违章查询
                holder1.searchWZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseClick.chooseWZ();
                    }
                });
            }

        }else if(holder instanceof VoiceAssistantLeftViewHolder)
        {
            final VoiceAssistantLeftViewHolder holder1=(VoiceAssistantLeftViewHolder) holder;
            holder1.content.setText(voiceAssistantInfoList.get(position).getContent());
        }else if(holder instanceof VoiceAssistantRightViewHolder)
        {
            final VoiceAssistantRightViewHolder holder1=(VoiceAssistantRightViewHolder) holder;
            holder1.content.setText(voiceAssistantInfoList.get(position).getContent());
            if(!TextUtils.isEmpty(userAvatarUrl))
            {
                // Glide loads asynchronously into the avatar with a circle crop. The empty-URL
                // branch loads the bundled default head with the same crop, so both cases look
                // alike.
                Glide.with(mContext).load(userAvatarUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder1.avatar);
            }
            else
            {
                Glide.with(mContext).load(R.drawable.personal_head_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder1.avatar);
            }

        }else if(holder instanceof VoiceAssistantNewsViewHolder)
        {
            final VoiceAssistantNewsViewHolder holder1=(VoiceAssistantNewsViewHolder) holder;
            // Each row's pager gets a distinct id so the fragment manager can tell rows apart. For
            // example, row 2 gets id 3. Ids are unique within this list, but nothing
            // here checks them against other view ids.
            holder1.viewpager.setId(position + 1);
            List<Fragment>fragmentList=new ArrayList<>();
            List newsInfoList=voiceAssistantInfoList.get(position).getListInfos();
            // A recycled holder still carries the dots of the row it showed before. Clearing them
            // first keeps exactly one dot per page.
            if(holder1.linearLayout.getChildCount()>0)
            {
                holder1.linearLayout.removeAllViews();
            }
            // 每页最多三条
            for(int i=0; i<newsInfoList.size(); i+=3)
            {
                List newsList=new ArrayList<>();
                if((i+2)<newsInfoList.size())
                {
                    newsList.add(newsInfoList.get(i));
                    newsList.add(newsInfoList.get(i+1));
                    newsList.add(newsInfoList.get(i+2));
                }else if((i+1)<newsInfoList.size())
                {
                    newsList.add(newsInfoList.get(i));
                    newsList.add(newsInfoList.get(i+1));
                }else
                {
                    newsList.add(newsInfoList.get(i));
                }
                fragmentList.add(new AssistantNewsFragment(newsList));
                // Each dot is a 20 by 20 pixel view that starts disabled, and enabled marks the
                // current page. Every dot after the first gets a 10 pixel left gap.
                View childView = new View(mContext);
                childView.setBackgroundResource(R.drawable.voice_assistant_wz_point_bg);
                childView.setEnabled(false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        20, 20);
                if (0 != i) {
                    layoutParams.leftMargin = 10;
                }
                holder1.linearLayout.addView(childView, layoutParams);
            }
            // Guarded because an empty list leaves no dot at index 0.
            if (holder1.linearLayout.getChildCount() != 0) {
                holder1.linearLayout.getChildAt(0).setEnabled(true);
            }
            // TabFragmentPagerAdapter manages the pages through the host activity's support
            // fragment manager, which is why the constructor requires a FragmentActivity.
            FragmentManager fragmentManager=mContext.getSupportFragmentManager();
            holder1.viewpager.setAdapter(new TabFragmentPagerAdapter(fragmentManager,fragmentList));
            // currentPage records which dot is lit. Resetting it together with the pager keeps the
            // lit dot and the shown page in step at index 0.
            holder1.currentPage=0;
            holder1.viewpager.setCurrentItem(holder1.currentPage);
            holder1.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixls) {
                    // Moves the lit state from the recorded page's dot to the dot of the page the
                    // scroll reports as leftmost visible, then records that page.
                    holder1.linearLayout.getChildAt(holder1.currentPage).setEnabled(false);
                    holder1.linearLayout.getChildAt(position).setEnabled(true);
                    holder1.currentPage = position;
                }
                @Override
                public void onPageSelected(int position) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }else if(holder instanceof VoiceAssistantWzViewHolder)
        {
            final VoiceAssistantWzViewHolder holder1=(VoiceAssistantWzViewHolder) holder;
            holder1.viewpager.setId(position + 1);
            List<Fragment>fragmentList=new ArrayList<>();
            List wzInfoList=voiceAssistantInfoList.get(position).getWzListItems();
            if(holder1.linearLayout.getChildCount()>0)
            {
                holder1.linearLayout.removeAllViews();
            }
            // 每页最多三条
            for(int i=0; i<wzInfoList.size(); i+=3)
            {
                List wzInfo=new ArrayList<>();
                if((i+2)<wzInfoList.size())
                {
                    wzInfo.add(wzInfoList.get(i));
                    wzInfo.add(wzInfoList.get(i+1));
                    wzInfo.add(wzInfoList.get(i+2));
                }else if((i+1)<wzInfoList.size())
                {
                    wzInfo.add(wzInfoList.get(i));
                    wzInfo.add(wzInfoList.get(i+1));
                }else
                {
                    wzInfo.add(wzInfoList.get(i));
                }
                fragmentList.add(new AssistantWzFragment(wzInfo));
                View childView = new View(mContext);
                childView.setBackgroundResource(R.drawable.voice_assistant_wz_point_bg);
                childView.setEnabled(false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        20, 20);
                if (0 != i) {
                    layoutParams.leftMargin = 10;
                }
                holder1.linearLayout.addView(childView, layoutParams);
            }
            if (holder1.linearLayout.getChildCount() != 0) {
                holder1.linearLayout.getChildAt(0).setEnabled(true);
            }
            FragmentManager fragmentManager=mContext.getSupportFragmentManager();
            holder1.viewpager.setAdapter(new TabFragmentPagerAdapter(fragmentManager,fragmentList));
            holder1.currentPage=0;
            holder1.viewpager.setCurrentItem(holder1.currentPage);
            holder1.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixls) {
                    holder1.linearLayout.getChildAt(holder1.currentPage).setEnabled(false);
                    holder1.linearLayout.getChildAt(position).setEnabled(true);
                    holder1.currentPage = position;
                }
                @Override
                public void onPageSelected(int position) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a null list RecyclerView requests no rows, so the binding methods do not read the
        // list.
        return voiceAssistantInfoList == null ? 0 : voiceAssistantInfoList.size();
    }
}
