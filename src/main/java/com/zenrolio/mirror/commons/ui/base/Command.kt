package com.zenrolio.mirror.commons.ui.base

/** A one-off order a screen's view model sends to its screen (e.g. DeleteImages). */
interface Command
