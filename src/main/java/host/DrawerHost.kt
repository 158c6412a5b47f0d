package host

/** A view that hosts drawer items (DrawerTextItem.findHostParent looks for the nearest one). */
interface DrawerHost
