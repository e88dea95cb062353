/* Stand-in for the PhotoPicker fork's GlideIniter: the picker's image loader, drawing a local image
 * file centre-cropped through Glide with the __picker_default_weixin placeholder. */
package me.iwf.photopicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellazo.R;

import java.io.File;

public class GlideIniter implements PhotoPickUtils.Initer {
    @Override
    public void display(ImageView view, String path) {
        Glide.with(view.getContext()).load(new File(path)).centerCrop()
                .placeholder(R.drawable.__picker_default_weixin).into(view);
    }
}
