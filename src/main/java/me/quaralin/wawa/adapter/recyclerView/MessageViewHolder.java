/*
 * Shows one reply to the user's comment on an article and routes taps from it. bindViewModel fills
 * the row from the bound messageInfo. When no image is given it falls back to a default or empty
 * image, so a recycled row loses the old picture. Listeners set on attach open the replier's
 * profile, the article, or a comment dialog. They read itemViewModel at click time, so they follow
 * the latest bind.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.CommentDialogActivity;
import me.quaralin.wawa.activity.ProfileActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.viewModel.MessageItemViewModel;

public class MessageViewHolder extends AbsListViewHolder<MessageItemViewModel> {

    private Context context;

    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.txtUserName)
    TextView txtUserName;
    @InjectView(R.id.txtDate)
    TextView txtDate;
    @InjectView(R.id.txtContent)
    TextView txtContent;
    @InjectView(R.id.txtMyContent)
    TextView txtMyContent;
    @InjectView(R.id.titleImage)
    ImageView titleImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.comment)
    RelativeLayout comment;
    @InjectView(R.id.article)
    RelativeLayout article;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();

    }

    @Override
    public void onViewAttachedToWindow() {
        // The avatar and article taps each pass a single extra under the key id: the replier's
        // account id for the profile and the article id for the article.
        imageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("id",itemViewModel.messageInfo.getAccountId());
                context.startActivity(intent);
            }
        });
        article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id",itemViewModel.messageInfo.getArticleId());
                context.startActivity(intent);
            }
        });
        // The bundle carries the replier's name under storeName and their account id under
        // mentionid, beside the article id and the comment id.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeName", itemViewModel.messageInfo.getUserName());
                bundle.putString("id",itemViewModel.messageInfo.getArticleId());
                bundle.putString("commentid",itemViewModel.messageInfo.getCommentId());
                bundle.putString("mentionid", itemViewModel.messageInfo.getAccountId());
                intent.putExtras(bundle);
                // After the start, context is cast to Activity to apply the bottom slide
                // animation. The holder's view must therefore be inflated with an Activity
                // context, or the cast throws ClassCastException.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(MessageItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);
        // Without an avatar, a recycled view is reset to the default avatar.
        if(itemViewModel.messageInfo.getAvatar()!=null){
            ImageUtil.loadAvatar(context, itemViewModel.messageInfo.getAvatar().getUrl(), imageAvatar);
        }else{
            // Glide.clear cancels any load still pending for this view, so a late result cannot
            // overwrite the default avatar.
            Glide.clear(imageAvatar);
            imageAvatar.setImageResource(R.drawable.ic_avatar);
        }
        txtUserName.setText(itemViewModel.messageInfo.getUserName());
        txtDate.setText(DateTimeUtil.getCommentTime(itemViewModel.messageInfo.getReplyDate()));
        txtContent.setText("回复我: " + itemViewModel.messageInfo.getReplyContent());
        txtMyContent.setText("我的评论: " + itemViewModel.messageInfo.getCommentContent());
        txtTitle.setText(itemViewModel.messageInfo.getArticleTitle());
        // getArticleImage() is checked for null before it is dereferenced, like the avatar.
        if (itemViewModel.messageInfo.getArticleImage() != null
                && !TextUtils.isEmpty(itemViewModel.messageInfo.getArticleImage().getUrl())) {
            Glide.with(context).load(itemViewModel.messageInfo.getArticleImage().getUrl()).centerCrop().into(titleImage);
        } else {
            // Clearing the load and nulling the drawable leaves the title image blank instead of
            // showing a recycled row's picture.
            Glide.clear(titleImage);
            titleImage.setImageDrawable(null);
        }

    }
}
