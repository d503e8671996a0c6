/** Real pixels for every test and the start, so bitmaps can be checked and drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.elromex.diamondphotoframes;

import org.robolectric.annotation.GraphicsMode;
