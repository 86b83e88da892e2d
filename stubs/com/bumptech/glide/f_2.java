// Stand-in for Glide's builder (named f_2 where this code calls it), which no published Glide holds
// under that name: its field g holds the decode format, Glide's default until a module sets it.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class f_2 {
    public DecodeFormat g = DecodeFormat.DEFAULT;
}
