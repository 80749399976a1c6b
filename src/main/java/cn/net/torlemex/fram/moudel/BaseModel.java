package cn.net.torlemex.fram.moudel;

/**
 * Reply that only carries a status code and the server's text (PromotionRuleManageActivity): the
 * same reply as base.BaseModel.
 */
public class BaseModel extends cn.net.torlemex.fram.base.BaseModel {
}
