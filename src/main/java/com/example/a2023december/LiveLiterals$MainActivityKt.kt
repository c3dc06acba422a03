package com.example.a2023december

/** The literals of MainActivity.kt, one function each, under the names its calls use. */
internal object `LiveLiterals$MainActivityKt` {
    fun `String$$this$call_plus$$this$call_plus$val_url$fun_ImageLoader`() = "https://www.google.com/s2/favicons?sz=64&domain="
    fun `String$arg_0$call_substringBefore$arg_0$call_plus$$this$call_plus$val_url$fun_ImageLoader`() = " "
    fun `String$arg_0$call_plus$val_url$fun_ImageLoader`() = ".com"
    fun `String$arg_1$call_Image$fun_ImageLoader`() = "Brand logo"
    fun `Int$$$this$call_$get_dp$$arg_0$call_size$val_tmp2_modifier$fun_ImageLoader`() = 64
    fun `Int$$$this$call_$get_dp$$arg_0$call_padding$$$this$call_fillMaxWidth$$$this$call_clickable$val_tmp1_modifier$fun_CarListItem`() = 8
    fun `Int$$$this$call_$get_dp$$arg_0$call_cardElevation$val_tmp2_elevation$fun_CarListItem`() = 4
    fun `Int$$$this$call_$get_dp$$arg_0$call_width$arg_0$call_Spacer$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_5$call_Card$fun_CarListItem`() = 8
    fun `Int$$$this$call_$get_dp$$arg_0$call_padding$val_tmp1_modifier$fun_$anonymous$$arg_3$call_Row$fun_$anonymous$$arg_5$call_Card$fun_CarListItem`() = 8
    fun `String$arg_0$call_substringBefore$fun_$anonymous$$arg_0$call_groupBy$val_groupCars$fun_MainScreen`() = " "
    fun `Int$arg_1$call_greater$val_displayButton$fun_MainScreen`() = 0
    fun `String$arg_0$call_Text$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = "Cars"
    fun `Int$$$this$call_$get_dp$$val_tmp0_bottom$arg_2$call_LazyColumn$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = 80
    fun `Int$$$this$call_$get_dp$$val_tmp1_top$arg_2$call_LazyColumn$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = 32
    fun `Int$$$this$call_$get_dp$$arg_0$call_BorderStroke$val_tmp0_border$fun_$anonymous$$arg_5$call_AnimatedVisibility$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = 1
    fun `Int$arg_0$call_RoundedCornerShape$val_tmp1_shape$fun_$anonymous$$arg_5$call_AnimatedVisibility$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = 50
    fun `Int$$$this$call_$get_dp$$arg_0$call_padding$val_tmp3_modifier$fun_$anonymous$$arg_5$call_AnimatedVisibility$fun_$anonymous$$arg_3$call_Box$fun_MainScreen`() = 16
}
