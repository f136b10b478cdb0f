// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.external.interfaces;

/** The page element that hosts a native widget. */
public interface IEmbeddedWidget {
}
