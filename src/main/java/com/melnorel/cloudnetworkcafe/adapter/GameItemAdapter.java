/*
 * Feeds an AdapterView with game rows from a GameCollectBean list. Each row has an icon, a name, a
 * description, up to two tags, and a join button that opens GameDetailActivity for that game.
 * getView reuses recycled rows through a ViewHolder tag and rebinds every field from
 * list.get(position). The context is used both for inflating rows and for starting the detail
 * screen.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class GameItemAdapter extends BaseAdapter {

    private Context context; // 运行上下文
    private List<GameCollectBean> list; // 数据源
    private int selectItem = 0;

    public GameItemAdapter(Context context, List<GameCollectBean> list) {
        this.list = list;
        this.context = context;
    }
    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    @Override
    public int getCount() {
        // Requires a non-null list, since size() is called on it directly.
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A new row is inflated and its views are looked up once. A recycled row brings its holder
        // back in the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = View.inflate(context, R.layout.item_find_game, null);
            vh.iv_single = view.findViewById(R.id.iv_single);
            vh.tv_join = view.findViewById(R.id.tv_join);
            vh.tv_game_name = view.findViewById(R.id.tv_game_name);
            vh.tv_game_des = view.findViewById(R.id.tv_game_des);
            vh.tv_tag_one = view.findViewById(R.id.tv_tag_one);
            vh.tv_tag_two = view.findViewById(R.id.tv_tag_two);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        GlideUtils.loadYJ(vh.iv_single,list.get(position).iconImg);
        vh.tv_game_name.setText(list.get(position).gameName);
        vh.tv_game_des.setText(list.get(position).description);
        // Hides both tags before rebinding, so a recycled row drops the tags of the game it showed
        // earlier.
        vh.tv_tag_one.setVisibility(View.GONE);
        vh.tv_tag_two.setVisibility(View.GONE);
        // The listener is replaced on every bind. The captured final position makes a tap open
        // whatever game sits at that position in the list when it is tapped.
        vh.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                // The id goes to GameDetailActivity as a string extra named "gameId";
                // concatenating with "" turns it into text, e.g. 42 becomes "42".
                intent.putExtra("gameId",""+list.get(position).id );
                context.startActivity(intent);
            }
        });
        // At most the first two tags are shown; an empty list keeps both labels hidden.
        if (list.get(position).tagList.size() >0){
            for (int i =0;i<list.get(position).tagList.size();i++){
                if (i == 0){
                    vh.tv_tag_one.setText(list.get(position).tagList.get(i));
                    vh.tv_tag_one.setVisibility(View.VISIBLE);
                }
                if (i == 1){
                    vh.tv_tag_two.setText(list.get(position).tagList.get(i));
                    vh.tv_tag_two.setVisibility(View.VISIBLE);
                }
            }

        }
        return view;
    }

    /**
     * One instance per inflated row, stored in the row's tag.
     */
    static class ViewHolder {
        private ImageView iv_single;
        private TextView tv_game_name, tv_game_des, tv_join, tv_tag_one, tv_tag_two;
    }
}
