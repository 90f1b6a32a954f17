/*
 * ListView adapter that builds row holders by reflection and leaves binding to a callback. A new
 * row is inflated, a holder of the given class is created and its View fields are filled from the
 * row, and the holder is kept as the row's tag; recycled rows reuse that tag. Every getView passes
 * position, row, holder and item to HandleCallBack, and removeItem and removeItemAll change the
 * caller's list and notify.
 */
package com.teltavia.basecomponet.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用Adapter
 *
 * 使用方式：
 *      传入对应的context 绑定的数据集合 布局id holder类型的Class对象，以及处理器（参见HandleCallBack的定义）
 *      holder中View类型的字段按字段名查找布局中同名id的控件；字段名与id不同时，
 *      使用CommonAdapter.ID注解指定id
 */
@Deprecated
public class CommonAdapter extends BaseAdapter{
    private Context mContext = null;
    private List mData = null;
    private int mLayoutId = 0;
    private Class mClazz = null;
    private HandleCallBack mHandler = null;
    private LayoutInflater mInflater;

    public CommonAdapter(Context context, List mData, int mLayoutId, Class mClazz, HandleCallBack mHandler) {
        this.mContext = context;
        this.mData = mData;
        this.mLayoutId = mLayoutId;
        this.mClazz = mClazz;
        this.mHandler = mHandler;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mData must be non-null; the constructor stores the caller's list itself, so outside
        // changes show up at the next notify.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    public List getList(){
        return mData;
    }

    public void removeItem(int position){
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void removeItemAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift after removeItem.
        return i;
    }

    public View getView(int position, View view, ViewGroup parent) {
        Object holder;
        if (view == null) {
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            view = mInflater.inflate(mLayoutId, null);
            holder = null;
            try {
                // The holder class needs a public no-argument constructor; if creation fails the
                // error is printed and holder stays null.
                holder = this.mClazz.newInstance();
            }catch(Exception e){
                e.printStackTrace();
            }
            initComponents(mContext, view, holder);
            view.setTag(holder);
        }
        else
            holder = view.getTag();
        mHandler.handle(position, view, parent, holder, mData.get(position));
        return view;
    }

    public void initComponents(Context context, View view, Object holder)
    {
        // getDeclaredFields covers only fields declared on the holder class itself, not inherited
        // ones.
        for(Field field : holder.getClass().getDeclaredFields())
        {
            field.setAccessible(true);
            if(View.class.isAssignableFrom(field.getType()))
            {
                String id = field.getName();
                ID idAnnotation = field.getAnnotation(ID.class);
                if(idAnnotation != null)
                    id = idAnnotation.value();
                int resourceId = context.getResources().getIdentifier(id,"id",context.getPackageName());
                View tmpView = view.findViewById(resourceId);
                // getIdentifier returns 0 for an unknown name; when no view is found the field is
                // left unset.
                if(tmpView != null)
                {
                    try
                    {
                        field.set(holder, tmpView);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface HandleCallBack
    {
        public void handle(int position, View convertView, ViewGroup parent, Object holder,Object entity);
    }

    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ID {
        String value();
    }
}
