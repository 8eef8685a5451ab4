package pams.function.jingxin.moments.bean;

/** A person row read by column alias: userId, userName and depName. */
public class PersonDepBean extends UserBean {
}
