/*
 * Base list adapter that filters blocked news items and supplies an empty view. When
 * Configs.SHIELD_SWITCH is on, setNewData and addData remove each NewsEntity whose id appears in
 * Configs.FORBIDDEN_ITEMS before handing the data on. When setNewData leaves the list null or
 * empty and a RecyclerView is bound, it inflates an empty layout whose image is chosen by the
 * activity's route path or the context class name, and bindToRecyclerView applies an
 * XHLRecycleView item layout.
 */
package com.teltavia.basecomponet.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.XHLRecycleView;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.xiaojinzi.component.support.ParameterSupport;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRcAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K>{
    public BaseRcAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRcAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseRcAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // Items are removed from the caller's own list through its iterator, so the list must
        // support removal. Example: with FORBIDDEN_ITEMS holding "7" and "9", entities with ids
        // "3", "7" and "9" leave only the one with "3".
        if(Configs.SHIELD_SWITCH && data != null){
            for(Iterator<T> it = data.iterator(); it.hasNext();){
                Object o = it.next();
                if(o instanceof NewsEntity){
                    for(int i = 0; i<Configs.FORBIDDEN_ITEMS.size(); i++) {
                        if(((NewsEntity) o).getId().equals(Configs.FORBIDDEN_ITEMS.get(i))){
                            it.remove();
                            // Stops after the first match so the same element is never removed
                            // twice.
                            break;
                        }
                    }
                }
            }
        }
        super.setNewData(data);
        RecyclerView rc = getRecyclerView();
        // Also runs when nothing is left after filtering, so a page whose every item was blocked
        // still shows the empty view; skipped until a RecyclerView is bound.
        if((data == null || data.size() == 0) && rc != null){
            Context context = rc.getContext();
            View v = null;
            int imgDrawable = R.drawable.empty_img;
            if(rc instanceof XHLRecycleView) {
                v = LayoutInflater.from(context).inflate(((XHLRecycleView) rc).getCustomEmptyLayout(), rc, false);
            }else{
                v = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, rc, false);
            }
            Uri uri = null;
            if(context instanceof Activity){
                uri = ParameterSupport.getUri(((Activity)context).getIntent());
            }
            // 空视图图片按路由路径或页面类名决定
            if(uri != null){
                if(!ObjectUtils.isEmpty(uri.getPath())) {
                    // Strips every slash from the route path, so a path of "/news/list" becomes
                    // the key "newslist".
                    String s = uri.getPath().replace("/","");
                    imgDrawable = BaseRecycleViewConfigs.INSTANCE.getEmptyViewResByPath(s);
                }else{
                    // A route URI with an empty path falls back to the context's fully qualified
                    // class name, as does a context that is not an Activity.
                    String s = context.getClass().getName();
                    imgDrawable = BaseRecycleViewConfigs.INSTANCE.getEmptyViewResByPath(s);
                }
            }else{
                String s = context.getClass().getName();
                imgDrawable = BaseRecycleViewConfigs.INSTANCE.getEmptyViewResByPath(s);
            }
            ImageView iv = v.findViewById(R.id.emptyViewImg);
            // A layout without an emptyViewImg view gets no empty view, though load-more is still
            // disabled below.
            if(iv != null){
                iv.setImageDrawable(context.getResources().getDrawable(imgDrawable));
                setEmptyView(v);
            }
            disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        if(Configs.SHIELD_SWITCH && newData != null){
            for(Iterator<? extends T> it = newData.iterator(); it.hasNext();){
                Object o = it.next();
                if(o instanceof NewsEntity){
                    for(int i = 0; i<Configs.FORBIDDEN_ITEMS.size(); i++) {
                        if(((NewsEntity) o).getId().equals(Configs.FORBIDDEN_ITEMS.get(i))){
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        super.addData(newData);
    }


    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        if(recyclerView == null) return;
        if(recyclerView instanceof XHLRecycleView){
            XHLRecycleView rc = (XHLRecycleView) recyclerView;
            // -1 means no custom item layout, so the constructor's layout stays in use; a new id
            // only affects holders created after this call.
            if(rc.getItemCustomLayout() != -1){
                this.mLayoutResId = rc.getItemCustomLayout();
            }
        }
        if(ObjectUtils.isEmpty(getData())){
            // With no data yet, this shows the empty view as soon as the list is bound.
            setNewData(null);
        }
    }
}
