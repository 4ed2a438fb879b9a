/*
 * Keeps the signed-in user's details in the system account store under type "jp.drasavia".
 * addAccount builds one account named after the user number and stores four encrypted fields taken
 * from GlobalInfoUser, and getUserData reads them back from the first such account and decrypts
 * them. registAccount and deleteAndAddAccount replace what is already there by removing each
 * account asynchronously and adding the new one from the removal callback. A shared instance comes
 * from getInstance, although the constructor is public too.
 */
package jp.drasavia.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.ConnectManager;

/**
 * Stores the signed-in user as a system account of type "jp.drasavia", with each user field
 * encrypted through ConnectManager.
 */
public class DrasaviaAccountManager {

    private static final String ACCOUNT_TYPE = "jp.drasavia";
	/**
	 * Created lazily by the first getInstance call, so the Context passed on every later call is
	 * ignored.
	 */
	private static volatile DrasaviaAccountManager instance = null;	
	private final AccountManager manager;
	public static final String TOKEN_KEY = "tokenkey";
	public static final String IS_TWITTER_KEY = "isTw";
	public static final String IS_FACEBOOK_KEY = "isfb";
	public static final String ID_KEY = "idkey";
	public static final String MAIL_KEY = "mailkey";
	public static final String NICKNAME_KEY = "nicknamekey";

	public static DrasaviaAccountManager getInstance(Context ctx){
		if(instance == null){
			instance = new DrasaviaAccountManager(ctx);
		}
        return instance;
	}
	
	public DrasaviaAccountManager(Context ctx){
		manager = AccountManager.get(ctx);
	}
	
	public void allremove(){
		Account[] accountArray = manager.getAccountsByType(DrasaviaAccountManager.ACCOUNT_TYPE);
		if(accountArray != null && accountArray.length != 0){
			for(Account account : accountArray){
				
				// Removal is asynchronous and the callback does nothing, so accounts may still be
				// present when allremove returns.
				manager.removeAccount(account, new AccountManagerCallback<Boolean>(){
					@Override
					public void run(AccountManagerFuture<Boolean> aFuture) {
						
					}
				}, null);
				
			}
		}
	}
	
	public void deleteAndAddAccount(){
		Account[] accountArray = manager.getAccountsByType(DrasaviaAccountManager.ACCOUNT_TYPE);
		if(accountArray != null && accountArray.length != 0){
			for(Account account : accountArray){
				
				manager.removeAccount(account, new AccountManagerCallback<Boolean>(){
					@Override
					public void run(AccountManagerFuture<Boolean> aFuture) {
						// Runs once per removed account, after that removal finishes. With a null
						// handler, AccountManager delivers the callback on the main thread.
						addAccount();
					}
				}, null);
				
			}
		}
	}
	
	/**
	 * GlobalInfoUser 정보를 암호화하여 계정에 저장한다.
	 */
	public void addAccount(){
		// The account name is the user number as text: a userNo of 42 gives an account named "42".
		final Account account = new Account(String.valueOf(GlobalInfoUser.userNo), ACCOUNT_TYPE);
		Bundle userdata = new Bundle();
		userdata.putString(TOKEN_KEY, ConnectManager.encrypt(GlobalInfoUser.accessToken));
		userdata.putString(ID_KEY, ConnectManager.encrypt(GlobalInfoUser.userNeoID));
		userdata.putString(MAIL_KEY, ConnectManager.encrypt(GlobalInfoUser.userID));
		userdata.putString(NICKNAME_KEY, ConnectManager.encrypt(GlobalInfoUser.userNickname));
		// The password is null. addAccountExplicitly adds nothing and returns false when an
		// account with this name and type already exists, so callers check for an empty store or
		// remove accounts first.
		manager.addAccountExplicitly(account, null, userdata);
	}
	
	public Account[] getAccount(){
		return manager.getAccountsByType(DrasaviaAccountManager.ACCOUNT_TYPE);
	}
	
	public boolean isExistsAccount(){
		Account[] arr = getAccount();
		return (arr!=null && arr.length>0);
	}
	
	/**
	 * When an account exists, the new one is added only in the removal callback, so it may not be
	 * there yet when this method returns.
	 */
	public void registAccount(){
		if(isExistsAccount()){
			deleteAndAddAccount();
		}else{
			addAccount();
		}
	}
	
	public void addAccountIfNothing(){
		Account[] ary = getAccount();
		if(ary==null || ary.length==0){
			addAccount();
		}
	}
	
	public Bundle getUserData(){
		Account[] ary = getAccount();
		// Callers must handle null here, which means no account of this type exists.
		if(ary==null || ary.length==0){
			return null;
		}
		
		// Only the first account is read, even when several of this type exist.
		Account item = ary[0];
		Bundle bundle = new Bundle();
		// Each stored value goes through ConnectManager.decrypt, undoing the encrypt call that
		// addAccount applied.
		bundle.putString(DrasaviaAccountManager.TOKEN_KEY, ConnectManager.decrypt(manager.getUserData(item, DrasaviaAccountManager.TOKEN_KEY)));
		bundle.putString(DrasaviaAccountManager.ID_KEY, ConnectManager.decrypt(manager.getUserData(item, DrasaviaAccountManager.ID_KEY)));
		
		bundle.putString(DrasaviaAccountManager.NICKNAME_KEY, ConnectManager.decrypt(manager.getUserData(item, DrasaviaAccountManager.NICKNAME_KEY)));
		bundle.putString(DrasaviaAccountManager.MAIL_KEY, ConnectManager.decrypt(manager.getUserData(item, DrasaviaAccountManager.MAIL_KEY)));
		return bundle;
	}
}
