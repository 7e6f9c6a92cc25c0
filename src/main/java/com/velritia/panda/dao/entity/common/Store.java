/*
 * Holds one store's record as a plain data object: region names and IDs, three category levels,
 * payment-channel and review states, balances, and the nested PerfectInfo, StoreInfoExt and
 * StoreMore objects. Nearly every method is a bare getter or setter over a field of the same
 * underscored name, and fastjson's JSONField renames the one camel-case field, perfectInfo. Four
 * getters derive their result instead: getRole and getMainstore_id fall back on the id inherited
 * from User, and getImg_url and getHead_img each fall back on the other's field. Nothing validates
 * or converts values, so codes, rates and coordinates stay as received.
 */
package com.velritia.panda.dao.entity.common;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.velritia.panda.common.constant.Role;

import java.io.Serializable;

//店铺
public class Store extends User implements Serializable, Cloneable {

    //扩展信息
    private float income_total,// 总收益
            income_kt,// 卡提余额
            pay_money;// 商家未支付的款项

    /**
     * These stay plain strings even where they hold numeric codes (status, shutdown), coordinates
     * (location_x, location_y) or decimal rates (wx_rate, zfb_rate), so callers must parse them
     * and handle null, since nothing here converts or checks them.
     */
    private String province_name,//省份名称
            city_name,//城市名称
            district_name,//区域名称
            address,//详细地址
            category_big_name,//大分类名称
            category_mid_name,//中分类名称
            category_small_name,//小分类名称
            category_name,//店铺的分类名称，如 大型连锁
            status,//申请状态 临时为0，待审核为 1，审核拒绝为 2，通过为 3（这个访问接口时会转成状态，状态可以有审核中，重新申请）
            status_name,//状态 通过，待审核
            shutdown, //停业状态 营业，插队 ，打烊, 加长外卖时间
            tx_pwd,//提现密码
            location_x, //地址经度
            location_y,  //地址纬度
            img_url,
            mobile,
            opening_time,//营业时间
            pic_json,//图片的json ,里面是图片的json数组
            wx_rate,//微信费率 1,0.6,2,0.7
            zfb_rate,//支付宝费率 包含同微信
            money,//金额
            pay_date;//日期

    //0没有钱包 1 开启 2关闭
    private int atm_status;

    //b+c端的role
    private String role;

    /**
     * Stored as an int, and an unset field also reads as 0, so "never set" and "regular" look the
     * same.
     */
    private int is_spe; //是否为特殊开户  包含 汇付快捷通道开户，微信官方开户，企业号，庭石 1表示特殊 0为常规

    /**
     * Defaults to 0 when never set, and the setter enforces no range.
     */
    private int vip_level;//店铺vip等级

    /**
     * The field name starts with a capital W, unlike its accessors; setWx_status assigns it
     * without this because the parameter wx_status differs in case and so does not shadow it.
     */
    private int Wx_status;//微信状态 0未审核 1审核中 2审核失败 3审核通过 4自动审核中 5已开启微信支付

    /**
     * byfriends holds its eligibility as a string, not an int, so compare it as text rather than
     * as a number.
     */
    private String authqrcode,//微信二维码
            byfriends,//活动期间 0没有资格 1有资格   临时测试 第一次接口 > 已开通 , 已关闭
            fansid_log,
            capita_price;//客单价

    /**
     * Takes the same codes as Wx_status; an unset value reads as 0, which is also the code for not
     * yet reviewed.
     */
    private int zfb_status;//支付宝状态，同微信

    private int from_type;//来源 1微信，其他为 0



    //接口加长外卖时间涉及
    private int boost_cdate;//加长店铺时间 结束时间 时间戳
    /**
     * Note the sense: 0 means on and 1 means off, so a freshly built object with the default 0
     * reads as on.
     */
    private int boost_status;// 0 为开启，1 为关闭

    /**
     * A long here, while StoreInfoExt keeps its own cate_first_time as a String; nothing in this
     * code keeps the two in step.
     */
    private long cate_first_time;//客户范围选择时间


    /**
     * head_img also serves as the fallback for getImg_url, and getHead_img falls back to img_url
     * when this is empty.
     */
    private String store_name,//店铺名称
            phone,//电话
            head_img;//头像

    /**
     * The last link in the getMainstore_id fallback chain, used only when both mainstore_id and
     * the inherited id are 0.
     */
    private long store_id;
    /**
     * Read raw by getRole but through a fallback in getMainstore_id, so the two can see different
     * values when this is 0.
     */
    private long mainstore_id;


    //顾客专用字段
    private String fansid;

    private String info_url;//店铺介绍


    /**
     * Held as numeric ids, whereas StoreInfoExt carries its own open_erweima, bangd_erweima and
     * takeout_erweima as strings.
     */
    private long erweima,//推广二维码
            payqrcode,// 印码二维码
            sale_userid,//销售人员的id
            showimg_id;//主要用来表示店铺快照
    /**
     * Java initialises these ints to 0, so 0 stands for both an absent value and an explicit zero.
     */
    private int province,//省份ID
            city,//城市ID
            district,//区域ID
            category_big,//大分类ID
            category_mid,
            category_small,
            guanggunum;//防撸人工审核次数

    //店铺下有几个收银员
    private int numcashier;
    private String password;

    /**
     * Maps the JSON key perfect_info onto this camel-case field; keep the annotation if the field
     * is renamed, or the key stops binding.
     */
    @JSONField(name = "perfect_info")
    private PerfectInfo perfectInfo;//完善信息


    /**
     * Null until set; the getter hands out this same instance, so changes made through it show up
     * in this Store.
     */
    private StoreInfoExt store_info_ext;//扩展信息

    /**
     * Also returned by reference; StoreMore repeats wx_rate and zfb_rate, which are separate from
     * this class's fields of the same names.
     */
    private StoreMore store_info_more;//更多 二维码 支付接口等


    /**
     * Returns the stored role string when it is non-empty; otherwise it derives one from
     * mainstore_id, so a role that has been set overrides the id check from then on.
     */
    public String getRole() {
        //优先使用已设置的角色，否则按主店id判断
        if (!TextUtils.isEmpty(role)) {
            return role;
        } else {
            // TextUtils.isEmpty covers both null and "". Only a positive mainstore_id that differs
            // from getId() yields a sub-store: mainstore_id 5 with id 9 gives SUB_STORE, while
            // mainstore_id 5 with id 5, or mainstore_id 0, gives MAIN_STORE. The empty-string
            // concatenation turns the constant into a String.
            return mainstore_id > 0 && mainstore_id != getId() ? "" + Role.SUB_STORE : "" + Role.MAIN_STORE;
        }
    }

    /**
     * Pass null or "" to fall back to the derived role in getRole.
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the first non-zero value of mainstore_id, the inherited getId() and store_id: with
     * 0, 0 and 42 it gives 42, and it yields 0 only when all three are 0. A negative mainstore_id
     * is returned as is here, while getRole treats it as no parent.
     */
    public long getMainstore_id() {
        return mainstore_id != 0 ? mainstore_id : getId() != 0 ? getId() : store_id;
    }

    public int getAtm_status() {
        return atm_status;
    }

    public void setAtm_status(int atm_status) {
        this.atm_status = atm_status;
    }

    public void setPerfectInfo(PerfectInfo perfectInfo) {
        this.perfectInfo = perfectInfo;
    }

    public PerfectInfo getPerfectInfo() {
        return perfectInfo;
    }

    public void setMainstore_id(long mainstore_id) {
        this.mainstore_id = mainstore_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getSale_userid() {
        return sale_userid;
    }

    public void setSale_userid(long sale_userid) {
        this.sale_userid = sale_userid;
    }

    public long getShowimg_id() {
        return showimg_id;
    }

    public void setShowimg_id(long showimg_id) {
        this.showimg_id = showimg_id;
    }

    /**
     * Falls back to head_img when img_url is null or empty, so img_url "" with head_img "a.png"
     * gives "a.png"; if both are empty, the head_img value (null or "") comes back.
     */
    public String getImg_url() {
        return TextUtils.isEmpty(img_url) ? head_img : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getErweima() {
        return erweima;
    }

    public void setErweima(long erweima) {
        this.erweima = erweima;
    }

    public long getPayqrcode() {
        return payqrcode;
    }

    public void setPayqrcode(long payqrcode) {
        this.payqrcode = payqrcode;
    }

    public String getFansid() {
        return fansid;
    }

    public void setFansid(String fansid) {
        this.fansid = fansid;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCategory_big() {
        return category_big;
    }

    public void setCategory_big(int category_big) {
        this.category_big = category_big;
    }

    public String getCategory_big_name() {
        return category_big_name;
    }

    public void setCategory_big_name(String category_big_name) {
        this.category_big_name = category_big_name;
    }

    public int getCategory_mid() {
        return category_mid;
    }

    public void setCategory_mid(int category_mid) {
        this.category_mid = category_mid;
    }

    public String getCategory_mid_name() {
        return category_mid_name;
    }

    public void setCategory_mid_name(String category_mid_name) {
        this.category_mid_name = category_mid_name;
    }

    public int getCategory_small() {
        return category_small;
    }

    public void setCategory_small(int category_small) {
        this.category_small = category_small;
    }

    public String getCategory_small_name() {
        return category_small_name;
    }

    public void setCategory_small_name(String category_small_name) {
        this.category_small_name = category_small_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getShutdown() {
        return shutdown;
    }

    public void setShutdown(String shutdown) {
        this.shutdown = shutdown;
    }

    public float getIncome_total() {
        return income_total;
    }

    public void setIncome_total(float income_total) {
        this.income_total = income_total;
    }

    public float getIncome_kt() {
        return income_kt;
    }

    public void setIncome_kt(float income_kt) {
        this.income_kt = income_kt;
    }

    public String getTx_pwd() {
        return tx_pwd;
    }

    public void setTx_pwd(String tx_pwd) {
        this.tx_pwd = tx_pwd;
    }

    public String getMoney_list() {
        return money_list;
    }

    public void setMoney_list(String money_list) {
        this.money_list = money_list;
    }

    /**
     * Holds the whole list as a single string, which nothing here parses.
     */
    private String money_list;//收入流水

    public int getIs_cashmsg() {
        return is_cashmsg;
    }

    public void setIs_cashmsg(int is_cashmsg) {
        this.is_cashmsg = is_cashmsg;
    }

    private int is_cashmsg;


    public int getBoost_status() {
        return boost_status;
    }

    public void setBoost_status(int boost_status) {
        this.boost_status = boost_status;
    }

    /**
     * Unlike daijin_cdate and the other dates, this timestamp is an int, not a long.
     */
    public int getBoost_cdate() {
        return boost_cdate;
    }

    public void setBoost_cdate(int boost_cdate) {
        this.boost_cdate = boost_cdate;
    }


    /**
     * Stored as longs here, whereas StoreMore keeps its cdate and udate as strings, so convert
     * before comparing across the two.
     */
    private long cdate,  //创建日期
            cuid,
            udate,
            uuid;

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public long getUdate() {
        return udate;
    }

    public void setUdate(long udate) {
        this.udate = udate;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public int getNumcashier() {
        return numcashier;
    }

    public void setNumcashier(int numcashier) {
        this.numcashier = numcashier;
    }

    public int getGuanggunum() {
        return guanggunum;
    }

    public void setGuanggunum(int guanggunum) {
        this.guanggunum = guanggunum;
    }

    public int getZfb_status() {
        return zfb_status;
    }

    public void setZfb_status(int zfb_status) {
        this.zfb_status = zfb_status;
    }

    public int getWx_status() {
        return Wx_status;
    }

    public void setWx_status(int wx_status) {
        Wx_status = wx_status;
    }

    public String getAuthqrcode() {
        return authqrcode;
    }

    public void setAuthqrcode(String authqrcode) {
        this.authqrcode = authqrcode;
    }

    public String getByfriends() {
        return byfriends;
    }

    public void setByfriends(String byfriends) {
        this.byfriends = byfriends;
    }

    public String getCapita_price() {
        return capita_price;
    }

    public void setCapita_price(String capita_price) {
        this.capita_price = capita_price;
    }

    public long getDaijin_cdate() {
        return daijin_cdate;
    }

    public void setDaijin_cdate(long daijin_cdate) {
        this.daijin_cdate = daijin_cdate;
    }

    public int getDaijin_status() {
        return daijin_status;
    }

    public void setDaijin_status(int daijin_status) {
        this.daijin_status = daijin_status;
    }

    public String getFansid_log() {
        return fansid_log;
    }

    public void setFansid_log(String fansid_log) {
        this.fansid_log = fansid_log;
    }

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public int getIs_spe() {
        return is_spe;
    }

    public void setIs_spe(int is_spe) {
        this.is_spe = is_spe;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPic_json() {
        return pic_json;
    }

    public void setPic_json(String pic_json) {
        this.pic_json = pic_json;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getXq_type() {
        return xq_type;
    }

    public void setXq_type(int xq_type) {
        this.xq_type = xq_type;
    }

    private long daijin_cdate; //带劲时间

    /**
     * Both read 0 when unset, which for daijin_status is also the not-opened code.
     */
    private int daijin_status,//带劲状态 0:未开通 1:审核中  2:审核通过 3:审核失败
            xq_type;//0 表示性情,1 白哦是大区域


    /**
     * Mirror of getImg_url: returns img_url when head_img is null or empty. Since each getter
     * falls back on the other, either field alone is enough for both getters to return it.
     */
    public String getHead_img() {
        return TextUtils.isEmpty(head_img) ? img_url : head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public float getPay_money() {
        return pay_money;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }

    public StoreMore getStore_info_more() {
        return store_info_more;
    }

    public void setStore_info_more(StoreMore store_info_more) {
        this.store_info_more = store_info_more;
    }

    /**
     * Returns this class's own rate string; StoreMore's wx_rate is a separate field and is not
     * consulted.
     */
    public String getWx_rate() {

        return wx_rate;
    }

    public void setWx_rate(String wx_rate) {
        this.wx_rate = wx_rate;
    }

    public String getZfb_rate() {
        return zfb_rate;
    }

    public void setZfb_rate(String zfb_rate) {
        this.zfb_rate = zfb_rate;
    }

    public long getCate_first_time() {
        return cate_first_time;
    }

    public void setCate_first_time(long cate_first_time) {
        this.cate_first_time = cate_first_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public StoreInfoExt getStore_info_ext() {
        return store_info_ext;
    }

    public void setStore_info_ext(StoreInfoExt store_info_ext) {
        this.store_info_ext = store_info_ext;
    }
}
