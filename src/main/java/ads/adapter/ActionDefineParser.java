/*
 * Builds an ActionDefine tree from an XML element. The type attribute is matched against each
 * ActionType code, and every attribute is copied into params. An element of type sequence,
 * parallel, repeat or forever has each of its child elements parsed recursively and appended in
 * document order.
 */
package ads.adapter;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import app.core2.StringUtils;

public final class ActionDefineParser {


    /**
     * 解析动作
     */
    public static ActionDefine parseAction(XmlReader.Element element,int level){
        ActionDefine actionDefine = new ActionDefine();
        String type = element.getAttribute("type");
        // actionType stays null when no ActionType code equals the attribute, including when type
        // is absent, and such an element gets no children parsed.
        ActionDefine.ActionType actionType = null;
        for(ActionDefine.ActionType at : ActionDefine.ActionType.values()){
            if(at.code.equals(type)){
                actionType = at;
                break;
            }
        }

        String id = element.getAttribute("id", null);
        // An empty id attribute is skipped, so the ActionDefine keeps whatever id it was
        // constructed with.
        if(StringUtils.isNotEmpty(id)){
            actionDefine.id = id;
        }
        actionDefine.name = element.getAttribute("name", null);

        {
            actionDefine.type = actionType;
            // Every attribute, including type, id and name, lands in params as a string, which is
            // where the factory later reads keys such as duration or repeatTimes.
            ObjectMap<String, String> attributes = element.getAttributes();
            ObjectMap.Keys<String> keys = attributes.keys();
            while(keys.hasNext) {
                String key = keys.next();
                String value = attributes.get(key);
                actionDefine.params.put(key, value);
            }
        }
        if(actionType == ActionDefine.ActionType.sequence || actionType == ActionDefine.ActionType.parallel
                || actionType == ActionDefine.ActionType.repeat || actionType == ActionDefine.ActionType.forever){
            //说明有动作子节点
            int childCount = element.getChildCount();
            // Each child element is parsed as an action whatever its tag name, and level is only
            // passed down one deeper.
            for(int i=0;i<childCount;i++){
                XmlReader.Element childE = element.getChild(i);
                ActionDefine childA = parseAction(childE, level+1);
                actionDefine.children.add(childA);
            }
        }
        return actionDefine;
    }
}
