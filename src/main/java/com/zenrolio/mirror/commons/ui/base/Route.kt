package com.zenrolio.mirror.commons.ui.base

/** A move a screen's view model asks its screen to make (e.g. the gallery's ScrollToTop). */
interface Route
