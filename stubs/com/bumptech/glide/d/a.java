// Stand-in for Glide's module interface (named d.a where this code calls it), which no published
// Glide holds under that name: a module applies its options to the builder.
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a {
    void a(f_2 builder);
}
