package cn.lorrolix.idfa;

/**
 * The stats server's reply to an upload; nothing reads its fields.
 */
public class IdfaResult {
}
