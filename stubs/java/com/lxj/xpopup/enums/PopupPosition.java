// Stand-in for the XPopup library (not served by the registry): where an attached popup opens next to its view.
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right, Top, Bottom }
