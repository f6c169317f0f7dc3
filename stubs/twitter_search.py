"""Stand-in for Twitter's search server, which is gone: not Twitter, a small local replacement.

Serves GET /search.json as twitter4j 2.2.6 reads it, from a JSON file of posted tweets that is read
on every request, and the blank placeholder profile.png beside this file.

    python3 stubs/twitter_search.py [port] [tweets-file]    (defaults 8089 and stubs/tweets.json)
"""
import json
import os
import sys
from email.utils import parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote_plus, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
TWEETS = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, 'tweets.json')


class SearchHandler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == '/profile.png':
            with open(os.path.join(HERE, 'profile.png'), 'rb') as f:
                return self.answer(200, f.read(), 'image/png')
        if url.path != '/search.json':
            return self.answer_json(404, {'error': 'Not found'})
        args = parse_qs(url.query)
        q = args.get('q', [''])[0]
        if not q.strip():
            return self.answer_json(403, {'error': 'You must enter a query.'})
        with open(TWEETS, encoding='utf-8') as f:
            tweets = json.load(f)
        words = q.lower().split()
        found = [dict(tweet, id=number) for number, tweet in enumerate(tweets, 1)
                 if all(word in tweet['text'].lower() or word in tweet['from_user'].lower() for word in words)]
        found.sort(key=lambda tweet: parsedate_to_datetime(tweet['created_at']), reverse=True)
        rpp = int(args.get('rpp', ['15'])[0])
        self.answer_json(200, {'results': found[:rpp], 'query': quote_plus(q), 'page': 1,
                               'results_per_page': rpp, 'completed_in': 0.001})

    def answer_json(self, status, body):
        self.answer(status, json.dumps(body).encode('utf-8'), 'application/json; charset=utf-8')

    def answer(self, status, body, content_type):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('localhost', PORT), SearchHandler).serve_forever()
