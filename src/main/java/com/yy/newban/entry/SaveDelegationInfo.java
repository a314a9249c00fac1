package com.yy.newban.entry;

//业主委托提交结果: code 与提示信息 msg
public class SaveDelegationInfo extends IdentifyingCode {
}
