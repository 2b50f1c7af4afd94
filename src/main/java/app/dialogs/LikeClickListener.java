/*
 * Handles taps on a comment sheet's like label and like count.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.selvitra.R;

class LikeClickListener implements View.OnClickListener {
    final CommentBottomSheet owner;

    LikeClickListener(CommentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.txvLike:
                // A like request with code 32 is sent only when the current user has not liked the
                // item yet, so repeat taps do nothing.
                if (owner.resultData.getSelf_liked() == 0) {
                    owner.sendRequest(32);
                }
                break;
            case R.id.txvLikeCount:
                if (owner.likedListRequired) {
                    // Opens the liked-users sheet with the same "content_id" key that
                    // LikedUserListDialog.onCreate reads. The child fragment manager ties that
                    // sheet to this one.
                    LikedUserListDialog bottomSheetFragment = new LikedUserListDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", owner.resultData.getId());
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(owner.getChildFragmentManager(), LikedUserListDialog.class.getSimpleName());
                }
                break;
        }
    }

}
