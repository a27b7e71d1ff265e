/*
 * ButterKnife binder for the comment row holder: bind looks up five views by their R.id in the
 * row's source and assigns them to the holder's fields, and unbind clears the same five fields.
 * Each description string names the field in the error raised when its view is absent, and
 * castView converts the found view to the field's declared type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CommentRecyclerViewAdapter$CommentRecyclerAdapterHolder$$ViewBinder<T extends CommentRecyclerViewAdapter.CommentRecyclerAdapterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the row layout lacks the id, so
        // all five fields are non-null once bind returns.
        target.commentitemNicknameTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_nickname_tv, "field 'commentitemNicknameTv'"), R.id.commentitem_nickname_tv, "field 'commentitemNicknameTv'");
        target.commentitemTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_time_tv, "field 'commentitemTimeTv'"), R.id.commentitem_time_tv, "field 'commentitemTimeTv'");
        target.commentitemRb = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_rb, "field 'commentitemRb'"), R.id.commentitem_rb, "field 'commentitemRb'");
        target.commentitemCommentTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_comment_tv, "field 'commentitemCommentTv'"), R.id.commentitem_comment_tv, "field 'commentitemCommentTv'");
        target.commentitemRatingTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_rating_tv, "field 'commentitemRatingTv'"), R.id.commentitem_rating_tv, "field 'commentitemRatingTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views; bind must run again
        // before any of them is used.
        target.commentitemNicknameTv = null;
        target.commentitemTimeTv = null;
        target.commentitemRb = null;
        target.commentitemCommentTv = null;
        target.commentitemRatingTv = null;
    }
}
