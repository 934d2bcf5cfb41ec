package com.app.ui.viewmodel

/** The item types of the view models no screen uses yet, in their plainest form. */
class LoadingCatcherEvent

class ChannelVideo

class CaizVideos
