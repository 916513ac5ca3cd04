/*
 * Mutable data holder for a user record. Every field is a boxed number, String or Date, so each
 * can be null, and each is reached only through its getter and setter. Integer and String
 * constants give the codes for gender and sign-in channel, but no setter checks values against
 * them. toString prints every field for logging.
 */
package cn.lorrolix.restful.entity;

public class SocializeUser {
	/**
	 * Gender codes are int while the gender field is Integer, so comparing a null gender with them
	 * by unboxing throws NullPointerException.
	 */
	public static final int GENDER_UNKNOWN = 0;
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;

	/**
	 * Channel codes are Strings, so compare channalCode with equals; == can be false for a built
	 * string even when the text is "1".
	 */
	public static final String CHANNAL_FACEBOOK = "1";
	public static final String CHANNAL_GOOGLE = "2";
	public static final String CHANNAL_APPLE = "3";

	/**
	 * Integer rather than int, so an unassigned id stays null instead of 0.
	 */
	private java.lang.Integer id;
	/** 渠道，1facebook；2google；3apple；**/
	private java.lang.String channalCode;
	private java.lang.String channalUserId;
	private java.lang.String country;
	private java.lang.String username;
	private java.lang.String displayName;
	/** 性别，0未知，2女**/
	private java.lang.Integer gender;
	private java.lang.String headPicFileName;

	/**
	 * dailyCups and coin have no bounds here; coin is Long, so it can hold more than
	 * Integer.MAX_VALUE (2147483647).
	 */
	private java.lang.Integer dailyCups;
	private java.lang.Long coin;
	/** 是否已购买去广告**/
	private java.lang.Integer removeAd;
	/** 是否已解锁裂纹**/
	private java.lang.Integer crack;
	/** 是否已购买新手礼包**/
	private java.lang.Integer beginnerPack;

	/**
	 * Held as text rather than a Date; this class enforces no format.
	 */
	private java.lang.String onlineTime;
	private java.lang.Integer succTimes;
	private java.lang.Integer failTimes;
	/**
	 * Nothing here keeps totalTimes equal to succTimes + failTimes; each of the three is set on
	 * its own, so 3 and 1 can sit beside a total of 7.
	 */
	private java.lang.Integer totalTimes;
	private java.lang.Integer vip;
	/**
	 * tripleStar and pkScore are Long while tripleLevels is Integer, so their getters unbox to
	 * different primitive types.
	 */
	private java.lang.Long tripleStar ;
	private java.lang.Integer tripleLevels;
	private java.lang.Long pkScore ;
	/**
	 * The setters store the caller's Date reference and the getters hand the same object back, so
	 * changing that Date later changes this record too.
	 */
	private java.util.Date createdAt;
	private java.util.Date updatedAt;

	/**
	 * Leaves every field null, since none has an initializer.
	 */
	public SocializeUser() {
	}

	/**
	 * set 
	 * @param id
	 */
	public void setId(java.lang.Integer id){
	    this.id = id;
	}
	/**
	 * get 
	 * @return id {@link #id}
	 */
	public java.lang.Integer getId(){
	    return this.id;
	}
	/**
	 * set 渠道，1facebook；2google；3apple；
	 * @param channalCode
	 */
	public void setChannalCode(java.lang.String channalCode){
	    // Any String is stored, including codes outside the three CHANNAL constants, such as "4"
	    // or null.
	    this.channalCode = channalCode;
	}
	/**
	 * get 渠道，1facebook；2google；3apple；
	 * @return channalCode {@link #channalCode}
	 */
	public java.lang.String getChannalCode(){
	    return this.channalCode;
	}
	/**
	 * set 
	 * @param channalUserId
	 */
	public void setChannalUserId(java.lang.String channalUserId){
	    this.channalUserId = channalUserId;
	}
	/**
	 * get 
	 * @return channalUserId {@link #channalUserId}
	 */
	public java.lang.String getChannalUserId(){
	    return this.channalUserId;
	}
	/**
	 * set 
	 * @param country
	 */
	public void setCountry(java.lang.String country){
	    this.country = country;
	}
	/**
	 * get 
	 * @return country {@link #country}
	 */
	public java.lang.String getCountry(){
	    return this.country;
	}
	/**
	 * set 
	 * @param username
	 */
	public void setUsername(java.lang.String username){
	    this.username = username;
	}
	/**
	 * get 
	 * @return username {@link #username}
	 */
	public java.lang.String getUsername(){
	    return this.username;
	}
	/**
	 * set 
	 * @param displayName
	 */
	public void setDisplayName(java.lang.String displayName){
	    this.displayName = displayName;
	}
	/**
	 * get 
	 * @return displayName {@link #displayName}
	 */
	public java.lang.String getDisplayName(){
	    return this.displayName;
	}
	/**
	 * set 性别，0未知，2女
	 * @param gender
	 */
	public void setGender(java.lang.Integer gender){
	    // No range check: 5 would be stored as given, and null is allowed.
	    this.gender = gender;
	}
	/**
	 * get 性别，0未知，2女
	 * @return gender {@link #gender}
	 */
	public java.lang.Integer getGender(){
	    return this.gender;
	}
	/**
	 * set 
	 * @param headPicFileName
	 */
	public void setHeadPicFileName(java.lang.String headPicFileName){
	    this.headPicFileName = headPicFileName;
	}
	/**
	 * get 
	 * @return headPicFileName {@link #headPicFileName}
	 */
	public java.lang.String getHeadPicFileName(){
	    return this.headPicFileName;
	}
	/**
	 * set 
	 * @param createdAt
	 */
	public void setCreatedAt(java.util.Date createdAt){
	    this.createdAt = createdAt;
	}
	/**
	 * get 
	 * @return createdAt {@link #createdAt}
	 */
	public java.util.Date getCreatedAt(){
	    return this.createdAt;
	}
	/**
	 * set 
	 * @param updatedAt
	 */
	public void setUpdatedAt(java.util.Date updatedAt){
	    this.updatedAt = updatedAt;
	}
	/**
	 * get 
	 * @return updatedAt {@link #updatedAt}
	 */
	public java.util.Date getUpdatedAt(){
	    return this.updatedAt;
	}

	/**
	 * Returns the boxed value; assigning it to an int while it is unset throws
	 * NullPointerException.
	 */
	public java.lang.Integer getDailyCups() {
		return dailyCups;
	}

	public void setDailyCups(java.lang.Integer dailyCups) {
		this.dailyCups = dailyCups;
	}

	public java.lang.Long getCoin() {
		return coin;
	}

	public void setCoin(java.lang.Long coin) {
		this.coin = coin;
	}

	/**
	 * removeAd, crack and beginnerPack are Integer, so null is a third state beside any value that
	 * has been set.
	 */
	public java.lang.Integer getRemoveAd() {
		return removeAd;
	}

	public void setRemoveAd(java.lang.Integer removeAd) {
		this.removeAd = removeAd;
	}

	public java.lang.Integer getCrack() {
		return crack;
	}

	public void setCrack(java.lang.Integer crack) {
		this.crack = crack;
	}

	public java.lang.Integer getBeginnerPack() {
		return beginnerPack;
	}

	public void setBeginnerPack(java.lang.Integer beginnerPack) {
		this.beginnerPack = beginnerPack;
	}

	public java.lang.String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(java.lang.String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public java.lang.Integer getSuccTimes() {
		return succTimes;
	}

	public void setSuccTimes(java.lang.Integer succTimes) {
		this.succTimes = succTimes;
	}

	public java.lang.Integer getFailTimes() {
		return failTimes;
	}

	public void setFailTimes(java.lang.Integer failTimes) {
		this.failTimes = failTimes;
	}

	public java.lang.Integer getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes(java.lang.Integer totalTimes) {
		this.totalTimes = totalTimes;
	}

	public java.lang.Integer getVip() {
		return vip;
	}

	public void setVip(java.lang.Integer vip) {
		this.vip = vip;
	}

	public java.lang.Long getTripleStar() {
		return tripleStar;
	}

	public void setTripleStar(java.lang.Long tripleStar) {
		this.tripleStar = tripleStar;
	}

	public java.lang.Integer getTripleLevels() {
		return tripleLevels;
	}

	public void setTripleLevels(java.lang.Integer tripleLevels) {
		this.tripleLevels = tripleLevels;
	}

	public java.lang.Long getPkScore() {
		return pkScore;
	}

	/**
	 * Any Long, negative or null, is accepted.
	 */
	public void setPkScore(java.lang.Long pkScore) {
		this.pkScore = pkScore;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes by concatenation, so a null username prints
		// as 'null', the same as the literal text null; Dates print through Date.toString.
		return "SocializeUser{" +
			   "id=" + id +
			   ", channalCode='" + channalCode + '\'' +
			   ", channalUserId='" + channalUserId + '\'' +
			   ", country='" + country + '\'' +
			   ", username='" + username + '\'' +
			   ", displayName='" + displayName + '\'' +
			   ", gender=" + gender +
			   ", headPicFileName='" + headPicFileName + '\'' +
			   ", dailyCups=" + dailyCups +
			   ", coin=" + coin +
			   ", removeAd=" + removeAd +
			   ", crack=" + crack +
			   ", beginnerPack=" + beginnerPack +
			   ", onlineTime='" + onlineTime + '\'' +
			   ", succTimes=" + succTimes +
			   ", failTimes=" + failTimes +
			   ", totalTimes=" + totalTimes +
			   ", vip=" + vip +
			   ", tripleStar=" + tripleStar +
			   ", tripleLevels=" + tripleLevels +
			   ", pkScore=" + pkScore +
			   ", createdAt=" + createdAt +
			   ", updatedAt=" + updatedAt +
			   '}';
	}

}
